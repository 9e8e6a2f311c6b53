package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a future of the SDK's bundled futures library; failure() is its exception, or null.
 */
public interface g41 {
    Throwable failure();
}
