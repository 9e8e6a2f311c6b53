/*
 * Chart data set of el entries with a label, text size, two form sizes and two colors; the
 * constructor copies the given list and uses static defaults for any null color or text size. e()
 * returns the data entries and h() returns the label.
 */
package app.ads;

import app.ads.el;
import app.ads.il;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class ColoredDataSet extends il {
    public final int color;
    public final int highlightColor;
    public final ArrayList entryList;
    public final ArrayList dataEntries;
    public final int textSize;
    public final String label;
    public final int formSize;
    public final int formLineWidth;

    public ColoredDataSet(String str, List list, Integer num, Integer num2, Integer num3, int i, int i2) {
        this.entryList = new ArrayList();
        this.dataEntries = new ArrayList();
        this.label = str;
        // Each element is cast to el and added to two separate lists, so both start with the same
        // entries in the same order; an element that is not an el throws ClassCastException.
        for (int i3 = 0; i3 < list.size(); i3++) {
            this.entryList.add((el) list.get(i3));
            this.dataEntries.add((el) list.get(i3));
        }
        this.color = num != null ? num : DEFAULT_GRAY;
        this.highlightColor = num2 != null ? num2 : DEFAULT_COLOR;
        this.textSize = num3 != null ? num3 : 12;
        this.formSize = i;
        this.formLineWidth = i2;
    }

    @Override
    public final List e() {
        return this.dataEntries;
    }

    @Override
    public final String h() {
        return this.label;
    }

    public static final int DEFAULT_COLOR;

    static {
        // Color.rgb yields opaque ARGB ints, so 204, 204, 204 gives 0xFFCCCCCC.
        int rgb = Color.rgb(12, 174, 206);
        DEFAULT_GRAY = Color.rgb(204, 204, 204);
        DEFAULT_COLOR = rgb;
    }

    public static final int DEFAULT_GRAY;
}
