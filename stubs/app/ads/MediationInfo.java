package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): mediation details of a loaded ad; only its type is named.
 */
public interface MediationInfo {
}
