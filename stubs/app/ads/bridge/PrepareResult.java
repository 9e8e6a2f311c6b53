package app.ads.bridge;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the no-op ad manager a request falls back to when no ads service is at hand.
 */
public final class PrepareResult {
}
