package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): one registered listener; removed is set once it is unregistered.
 */
public class ListenerRegistration {
    public RemoteListener listener;
    public boolean removed;
}
