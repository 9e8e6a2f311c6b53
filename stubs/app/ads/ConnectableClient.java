package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a client of a Play services service that can be connected.
 */
public interface ConnectableClient {
    void connect();
}
