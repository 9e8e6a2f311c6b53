package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a listener of the activity-lifecycle tracker.
 */
public interface jf {
}
