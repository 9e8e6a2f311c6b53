/*
 * Adapts incoming remote ad-listener calls onto an optional AdEventListener: opened, clicked,
 * closed, impression, loaded and left-application events are passed through when a listener is
 * present, while failure and video-pause calls do nothing. The listener is fixed at construction,
 * so a forwarder built with null drops every event.
 */
package app.ads.bridge;

import app.ads.AdListenerStub;
import app.ads.client.AdEventListener;

/**
 * Forwards remote ad listener calls to an {@link AdEventListener}, if one is set.
 */
public final class AdListenerForwarder
        extends AdListenerStub {

    public final AdEventListener listener;

    public AdListenerForwarder(AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void onAdOpened() {
        if (listener != null) {
            listener.onAdOpened();
        }
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onAdImpression() {
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    @Override
    public void onAdLoaded(LoadedAd loadedAd) {
        if (listener != null) {
            // loadedAd must be non-null whenever a listener is set, because it is unwrapped before
            // forwarding.
            listener.onAdLoaded(loadedAd.unwrap());
        }
    }

    @Override
    public void onAdLeftApplication() {
        if (listener != null) {
            listener.onAdLeftApplication();
        }
    }
}
