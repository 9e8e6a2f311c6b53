package cardview;

import android.content.Context;
import android.content.res.ColorStateList;

import shared.CardDelegate;

/**
 * Stand-in for cardview's CardViewImpl, which cardview keeps package-private.
 */
public interface CardViewBackend {
    void initialize(CardDelegate cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);

    void setRadius(CardDelegate cardView, float radius);

    float getRadius(CardDelegate cardView);

    void setElevation(CardDelegate cardView, float elevation);

    float getElevation(CardDelegate cardView);

    void initStatic();

    void setMaxElevation(CardDelegate cardView, float maxElevation);

    float getMaxElevation(CardDelegate cardView);

    float getMinWidth(CardDelegate cardView);

    float getMinHeight(CardDelegate cardView);

    /**
     * cardview's CardViewImpl also declares updatePadding, which this stub lacks.
     */
    void onCompatPaddingChanged(CardDelegate cardView);

    void onPreventCornerOverlapChanged(CardDelegate cardView);

    void setBackgroundColor(CardDelegate cardView, ColorStateList color);

    ColorStateList getBackgroundColor(CardDelegate cardView);
}
