package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the video listener slot of an ad manager; only its type is named.
 */
public interface VideoListener {
}
