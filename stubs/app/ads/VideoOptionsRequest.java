package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): video options handed to an ad; only its type is named.
 */
public interface VideoOptionsRequest {
}
