/*
 * Receives the result of loading a rewarded ad for SubscriptionActivity. On success it stores the
 * ad in rewardAd, attaches a full-screen content callback, and relabels and enables the subscribe
 * button. On failure it clears rewardAd, so a click in ButtonClickListener mode 0 only logs.
 */
package app.listeners;

import android.util.Log;

import com.dravenix.pointerestpro.activities.SubscriptionActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.misc.AdCallback;

public final class RewardedAdLoadCallback extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {

    public final SubscriptionActivity activity;

    public RewardedAdLoadCallback(SubscriptionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        activity.rewardAd = ad;

        AdCallback adCallback = new AdCallback(this, 1);
        activity.rewardAd.setFullScreenContentCallback(adCallback);

        Log.d("PO_CALC_PRO", "Ad was loaded.");
        // The button is enabled only once an ad is available to show.
        activity.subscribeButton.setText("Get Free 3 Days");
        activity.subscribeButton.setEnabled(true);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.e("PO_CALC_PRO", adError.toString());
        activity.rewardAd = null;
    }
}
