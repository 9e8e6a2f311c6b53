package threading;

import android.os.Handler;

import app.ads.MainThread;

/**
 * app.ads.MainThread under the name the visibility poller uses.
 */
public final class MainHandlers extends MainThread {
    public static final Handler mainHandler = handler;
}
