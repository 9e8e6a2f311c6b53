package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the callback told when a remote call completes; only its type is named.
 */
public interface CompletionCallback {
}
