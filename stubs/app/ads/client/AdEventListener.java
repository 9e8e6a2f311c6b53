package app.ads.client;

import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the Google Mobile Ads SDK's AdListener (the SDK is not served): the app-side listener of a banner's events.
 * onAdLoaded is the name the forwarder calls it by; it gets the load error.
 */
public interface AdEventListener {
    void onAdOpened();

    void onAdClicked();

    void onAdClosed();

    void onAdImpression();

    void onAdLeftApplication();

    void onAdLoaded(LoadAdError error);
}
