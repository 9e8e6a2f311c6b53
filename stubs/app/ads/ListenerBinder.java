package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a part that attaches a remote listener to a service call.
 */
public interface ListenerBinder {
    void attach(Object listener);
}
