package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the native-ad options a state copies from; only its type is named.
 */
public interface StateHolder {
}
