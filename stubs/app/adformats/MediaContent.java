package app.adformats;

/**
 * Stand-in for the Google Mobile Ads SDK's MediaContent (the SDK is not served): a native ad's media; only its type is named.
 */
public interface MediaContent {
}
