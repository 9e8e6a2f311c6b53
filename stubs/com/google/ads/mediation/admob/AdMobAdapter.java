package com.google.ads.mediation.admob;

/**
 * Stand-in for the Google Mobile Ads SDK's AdMobAdapter (the SDK is not served): only its class
 * is named, as the key of its network extras.
 */
public final class AdMobAdapter {
}
