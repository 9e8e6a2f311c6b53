package app.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the handler that runs the SDK's callbacks on the main thread.
 */
public class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
