package app.ads.bridge;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the metadata-changed listener's binder interface; only its type is named.
 */
public interface IOnAdMetadataChangedListener {
}
