package app.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a Google Mobile Ads SDK (not served) container whose handler runs its tasks on
 * the main thread.
 */
public class AdContainer {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int lastTask = -1;
}
