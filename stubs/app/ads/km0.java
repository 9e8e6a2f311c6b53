package app.ads;

import android.os.Build;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the media player's utilities; a is the device's SDK level.
 */
public final class km0 {
    public static final int a = Build.VERSION.SDK_INT;
}
