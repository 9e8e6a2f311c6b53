package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the ad listener's callbacks as the ads service calls them.
 */
public abstract class AdListenerStub {
    public abstract void onAdFailedToLoad(int errorCode);

    public abstract void onAdOpened();

    public abstract void onVideoPause();

    public abstract void onAdClicked();

    public abstract void onAdClosed();

    public abstract void onAdImpression();

    public abstract void onAdLoaded(app.ads.bridge.LoadedAd loadedAd);

    public abstract void onAdLeftApplication();
}
