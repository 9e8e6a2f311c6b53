package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): one named content fetcher; fetch answers a request with a future.
 */
public interface gh1 {
    g41 fetch(ct request);
}
