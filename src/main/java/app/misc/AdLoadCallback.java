/*
 * Passes the result of an interstitial load to the owning AdManager. On success it stores the ad
 * in lock, sets loaded and attaches a type 0 AdCallback so that dismissal reloads. On failure it
 * clears loaded and lock, so a later init starts a new load.
 */
package app.misc;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final AdManager owner;

    public AdLoadCallback(AdManager manager) {
        super();
        this.owner = manager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        owner.loaded = false;
        Log.i("PO_CALC_PRO", loadAdError.getMessage());
        this.owner.lock = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        // The ad is stored and marked loaded before the full-screen callback is attached.
        this.owner.lock = ad;
        this.owner.loaded = true;
        ad.setFullScreenContentCallback(new AdCallback(this,0));
        Log.i("PO_CALC_PRO", "onAdLoaded");
    }
}
