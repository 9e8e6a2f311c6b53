package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the client's request id source; only its constructor is called.
 */
public final class IdGenerator {
}
