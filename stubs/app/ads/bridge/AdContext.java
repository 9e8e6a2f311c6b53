package app.ads.bridge;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the ad's context handed to the ad service; only its type is named.
 */
public interface AdContext {
}
