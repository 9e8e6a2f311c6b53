package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a content request; only its type is named.
 */
public class ct {
}
