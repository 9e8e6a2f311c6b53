package cardview;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for cardview's RoundRectDrawableWithShadow, which cardview keeps package-private: a
 * plain rounded rectangle in the card's colour, padded by its shadow size (no shadow is drawn).
 */
public class ShadowRoundRectDrawable extends Drawable {
    public static Object roundRectHelper;

    public final int insetShadow;
    public float cornerRadius;
    public float rawShadowSize;
    public float rawMaxShadowSize;
    public boolean dirty = true;
    public boolean addPaddingForCorners = true;
    public ColorStateList backgroundColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShadowRoundRectDrawable(Resources resources, ColorStateList backgroundColor, float radius, float shadowSize, float maxShadowSize) {
        // cardview reads this inset from a dimension resource, while this stub rounds the screen
        // density up.
        this.insetShadow = (int) Math.ceil(resources.getDisplayMetrics().density);
        this.backgroundColor = backgroundColor;
        this.cornerRadius = (int) (radius + 0.5f);
        setShadowSize(shadowSize, maxShadowSize);
    }

    public void setShadowSize(float shadowSize, float maxShadowSize) {
        rawShadowSize = shadowSize;
        // cardview rejects negative sizes and caps the shadow at the maximum, while this stub
        // raises the maximum to the shadow size.
        rawMaxShadowSize = Math.max(shadowSize, maxShadowSize);
        dirty = true;
        invalidateSelf();
    }

    public void setColor(ColorStateList color) {
        backgroundColor = color;
        invalidateSelf();
    }

    @Override
    public boolean getPadding(Rect padding) {
        int inset = (int) Math.ceil(rawMaxShadowSize + insetShadow);
        padding.set(inset, inset, inset, inset);
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (backgroundColor != null) {
            paint.setColor(backgroundColor.getColorForState(getState(), backgroundColor.getDefaultColor()));
        }
        canvas.drawRoundRect(new RectF(getBounds()), cornerRadius, cornerRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
