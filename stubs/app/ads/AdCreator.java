package app.ads;

import android.content.Context;

import app.ads.bridge.AdSize;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the in-app creator of an ad manager of a given type (banner 1, interstitial 2, search 3,
 * app open 4).
 */
public interface AdCreator {
    Object createAd(Context context, AdSize adSize, String adUnitId, AdRequestParcel request, int type);
}
