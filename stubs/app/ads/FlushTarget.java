package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): something a successful future's outcome flushes.
 */
public interface FlushTarget {
    void flush();
}
