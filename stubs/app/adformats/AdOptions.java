package app.adformats;

/**
 * Stand-in for the Google Mobile Ads SDK's VideoOptions as native-ad options hold it (the SDK is not served); only its type is named.
 */
public interface AdOptions {
}
