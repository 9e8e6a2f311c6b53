package app.ads.bridge;

import app.ads.AdRequestParcel;
import app.ads.AdapterFactory;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the ads service's client API, which creates each kind of ad object.
 */
public interface RemoteCreator {
    Object createBanner(IObjectWrapper context, AdSize adSize, String adUnitId, AdRequestParcel request, int version);

    Object createInterstitial(IObjectWrapper context, AdSize adSize, String adUnitId, AdRequestParcel request, int version);

    Object createAppOpen(IObjectWrapper context, AdSize adSize, String adUnitId, AdRequestParcel request, int version);

    Object createSearch(IObjectWrapper context, AdSize adSize, String adUnitId, int version);

    Object createOfflineUtils(IObjectWrapper context, AdRequestParcel request, int version);

    Object newRewardedAd(IObjectWrapper context, String adUnitId, AdapterFactory factory, int version);
}
