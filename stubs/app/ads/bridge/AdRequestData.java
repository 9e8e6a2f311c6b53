package app.ads.bridge;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the request an ad manager loads; only its type is named.
 */
public interface AdRequestData {
}
