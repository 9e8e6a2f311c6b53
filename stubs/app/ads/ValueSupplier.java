package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a supplier of a value.
 */
public interface ValueSupplier {
    Object getValue();
}
