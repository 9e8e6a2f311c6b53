/*
 * Holds shared interpolator instances and a range-limited interpolation helper; the class is
 * abstract and has only static members, so callers use it without an instance.
 */
package app.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import ads.AdRequestFactory;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public abstract class MotionUtils {
    /**
     * Each interpolator is created once and shared by every caller through these static fields.
     */
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final FastOutLinearInInterpolator fastOutLinearInInterpolator =
            new FastOutLinearInInterpolator();
    public static final FastOutSlowInInterpolator fastOutSlowInInterpolator =
            new FastOutSlowInInterpolator();
    public static final LinearOutSlowInInterpolator linearOutSlowInInterpolator =
            new LinearOutSlowInInterpolator();
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    // Maps fraction from [startFraction, endFraction] onto [startValue, endValue], clamped outside that range.
    public static float lerp(
            float startValue,
            float endValue,
            float startFraction,
            float endFraction,
            float fraction) {
        // The bounds are inclusive, so a fraction exactly equal to startFraction or endFraction
        // falls through to the interpolation below.
        if (fraction < startFraction) {
            return startValue;
        }
        if (fraction > endFraction) {
            return endValue;
        }
        // The ratio rescales fraction to the sub-range: startFraction 0.2, endFraction 0.6 and
        // fraction 0.4 give 0.5. Equal bounds divide by zero.
        return AdRequestFactory.interpolate(
                endValue, startValue, (fraction - startFraction) / (endFraction - startFraction), startValue);
    }
}
