package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Stand-in for the Google Mobile Ads SDK's RewardedAd (the SDK is not served). A load answers
 * "no fill" on the main thread, and a shown ad grants nothing, unless a test has called
 * setFill(true) and setReward(...). show() draws nothing: it reports the ad shown and counted,
 * grants the reward that was set, if any, and reports the ad closed.
 */
public class RewardedAd {
    private static boolean fill;
    private static RewardItem reward;

    private FullScreenContentCallback fullScreenContentCallback;

    RewardedAd() {
    }

    /** For tests: whether the following loads deliver an ad (false, the default, is "no fill"). */
    public static void setFill(boolean fill) {
        RewardedAd.fill = fill;
    }

    /** For tests: the reward that a shown ad grants (null, the default, grants nothing). */
    public static void setReward(RewardItem reward) {
        RewardedAd.reward = reward;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            final RewardedAdLoadCallback loadCallback) {
        final boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (filled) {
                    loadCallback.onAdLoaded(new RewardedAd());
                } else {
                    loadCallback.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
                }
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
            fullScreenContentCallback.onAdImpression();
        }
        if (reward != null) {
            rewardListener.onUserEarnedReward(reward);
        }
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
