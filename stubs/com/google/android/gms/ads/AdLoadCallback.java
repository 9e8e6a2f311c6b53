package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's AdLoadCallback (the SDK is not served): the outcome of
 * a full-screen ad load, delivered on the main thread.
 */
public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
