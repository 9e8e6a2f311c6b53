package shared;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for cardview's CardViewDelegate, which cardview keeps package-private: the card view,
 * its background and its shadow padding.
 */
public class CardDelegate {
    public View view;
    public Drawable background;
    public boolean preventCornerOverlap = true;

    public boolean preventsCornerOverlap() {
        return preventCornerOverlap;
    }

    public void setShadowPadding(int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }
}
