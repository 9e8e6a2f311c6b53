package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a callback told of a future's result (success in d, failure in v).
 */
public interface b41 {
    void d(Object result);

    void v(Throwable th);
}
