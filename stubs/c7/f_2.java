package c7;

import java.util.concurrent.Executor;

import app.ads.b41;
import app.ads.g41;
import app.ads.qp;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the futures helpers of
 * its bundled futures library. m0 replaces a future failed with the given class of exception by
 * the fallback's future; I0 tells the callback of a future's outcome on the executor.
 */
public final class f_2 {

    public static g41 m0(g41 future, Class<? extends Throwable> type, qp fallback, Executor executor) {
        Throwable failure = future.failure();
        return failure != null && type.isInstance(failure) ? fallback.apply() : future;
    }

    public static void I0(g41 future, b41 callback, Executor executor) {
        executor.execute(() -> {
            Throwable failure = future.failure();
            if (failure != null) {
                callback.v(failure);
            } else {
                callback.d(null);
            }
        });
    }
}
