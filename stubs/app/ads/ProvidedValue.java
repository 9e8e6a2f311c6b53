package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a value a supplier hands out; only its type is named.
 */
public interface ProvidedValue {
}
