package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a source of split pieces; only its type is named.
 */
public interface SplitSource {
}
