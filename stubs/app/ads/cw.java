package app.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the SDK's background executor.
 */
public final class cw {
    public static final ExecutorService a = Executors.newCachedThreadPool();
}
