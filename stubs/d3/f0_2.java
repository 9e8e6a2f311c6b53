package d3;

import android.util.Log;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the SDK's logger (j and e errors, l a warning).
 */
public final class f0_2 {
    public static void j(String message) {
        Log.e("Ads", message);
    }

    public static void e(String message) {
        Log.e("Ads", message);
    }

    public static void l(String message, Throwable th) {
        Log.w("Ads", message, th);
    }
}
