package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the request correlator; only its type is named.
 */
public interface Correlator {
}
