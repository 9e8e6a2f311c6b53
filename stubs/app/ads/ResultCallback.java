package app.ads;

/**
 * A future's callback (b41) under the names some parts give its two calls: flushBuffer on
 * success, onError on failure.
 */
public interface ResultCallback extends b41 {
    void flushBuffer(Object result);

    void onError(Throwable error);

    @Override
    default void d(Object result) { flushBuffer(result); }

    @Override
    default void v(Throwable th) { onError(th); }
}
