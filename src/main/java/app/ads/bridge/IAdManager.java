/*
 * Binder interface for a remote ad manager, covering its whole life. It has lifecycle calls
 * (start, stop, pause, resume, destroy, cancel) and load/show calls with readiness checks (loadAd,
 * showAd, isReady, isFullScreenReady, stopLoading). Most listener and callback setters have
 * matching getters. The configuration calls set ad size, correlator, video options, immersive mode
 * and manual impressions. Query calls return the ad unit id, creative id, mediation adapter class
 * name, metadata, response info and status.
 */
package app.ads.bridge;

import app.ads.PublisherListener;
import app.ads.RewardListener;
import app.ads.VideoListener;
import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.Bundle;
import android.os.IInterface;

public interface IAdManager extends IInterface {
    void cancel();

    void destroy();

    void pause();

    void loadAd(AdContext adContext, AdRequestData adRequestData);

    void showAd();

    void setFullScreenCallback(FullScreenCallback fullScreenCallback);

    void setCorrelator(CorrelatorParcel correlatorParcel);

    void onDestroy();

    boolean isFullScreenReady(AdContext adContext);

    void setImmersiveMode(boolean enabled);

    void setVideoOptions(VideoOptionsParcel videoOptionsParcel);

    void setAppEventCallback(AppEventCallback appEventCallback);

    void onPause();

    void setAdSize(AdSize adSize);

    void setAppEventListener(RemoteAppEventListener appEventListener);

    void onResume();

    boolean isReady();

    void setVideoListener(VideoListener videoListener);

    void setPaidEventListener(IOnPaidEventListener listener);

    void onStart();

    Bundle getAdMetadata();

    void start();

    AdListener getAdListener();

    void stopLoading();

    AdSize getAdSize();

    RemoteAppEventListener getAppEventListener();

    void stop();

    IObjectWrapper getAdFrame();

    RemoteResponseInfo getResponseInfo();

    boolean isPaused();

    AdStatus getAdStatus();

    void setFullScreenListener(FullScreenListener fullScreenListener);

    void setRewardListener(RewardListener rewardListener);

    String getAdUnitId();

    void setAdListener(AdListener adListener);

    String getCreativeId();

    void setManualImpressionsEnabled(boolean enabled);

    String getMediationAdapterClassName();

    void setPublisherListener(PublisherListener publisherListener);

    /**
     * The frame is exchanged as an IObjectWrapper, the same wrapper type the request classes use
     * to pass a context across the binder.
     */
    void setAdFrame(IObjectWrapper adFrame);
}
