package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): one of the client's API broker's other providers, told apart by index; only its
 * constructor is called.
 */
public final class IndexedProvider {
    public IndexedProvider(int index) {
    }
}
