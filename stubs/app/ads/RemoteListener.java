package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a listener registered for remote events; only its type is named.
 */
public interface RemoteListener {
}
