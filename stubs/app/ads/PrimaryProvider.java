package app.ads;

import android.content.Context;

import app.ads.bridge.AdSize;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the first provider of the client's API broker, its in-app ad creator. With no ads SDK to
 * create a manager, it creates none.
 */
public final class PrimaryProvider implements AdCreator {
    @Override
    public Object createAd(Context context, AdSize adSize, String adUnitId, AdRequestParcel request, int type) {
        return null;
    }
}
