package app.ads.bridge;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the full-screen listener slot of an ad manager; only its type is named.
 */
public interface FullScreenListener {
}
