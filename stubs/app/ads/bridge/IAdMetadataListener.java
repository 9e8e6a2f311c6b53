package app.ads.bridge;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the ad metadata listener's binder interface; only its type is named.
 */
public interface IAdMetadataListener {
}
