package app.ads.bridge;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): an ad manager's status; only its type is named.
 */
public interface AdStatus {
}
