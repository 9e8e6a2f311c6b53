package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the ad web view a visibility poller reports to.
 */
public interface ViewTracker {
    void sendEvent(String event, String key, String value);

    void poll();
}
