package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): one remote call in progress; only its type is named.
 */
public class CallData {
}
