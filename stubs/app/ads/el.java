package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): one image of a native ad's attribution; only its type is named.
 */
public class el {
}
