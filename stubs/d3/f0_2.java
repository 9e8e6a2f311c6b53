package d3;

import android.util.Log;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the SDK's logger (j, e and logError errors, l, logWarning and warn warnings).
 */
public class f0_2 {
    public static void j(String message) {
        Log.e("Ads", message);
    }

    public static void e(String message) {
        Log.e("Ads", message);
    }

    public static void l(String message, Throwable th) {
        Log.w("Ads", message, th);
    }

    public static void warn(String message) { Log.w("Ads", message); }

    public static void logError(String message, Throwable th) { Log.e("Ads", message, th); }

    public static void logWarning(String message, Throwable th) { l(message, th); }
}
