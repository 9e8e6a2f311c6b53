package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a loader that answers a request (ct) with a future (g41).
 */
public interface di0 {
    g41 a(ct request);
}
