package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): where a remote call's callback runs; only its type is named.
 */
public interface ExecutionContext {
}
