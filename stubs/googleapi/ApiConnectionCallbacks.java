package googleapi;

/**
 * Stand-in for the connection callbacks of play-services-base's GoogleApiClient (not served).
 */
public interface ApiConnectionCallbacks {
    void onConnected();

    void onConnectionSuspended(int cause);
}
