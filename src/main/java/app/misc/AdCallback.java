/*
 * Receives full-screen events for an interstitial and reacts according to the type fixed at
 * construction. With type 0, which AdLoadCallback attaches, a dismissal runs the reload stored in
 * the owning AdManager's holder and then clears the ad stored in its lock. A failure to show only
 * clears that ad. Type 1 also logs clicks and impressions, and every type other than 0 logs
 * dismissal, show failure and display.
 */
package app.misc;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdCallback extends FullScreenContentCallback {
    /** 0: callbacks of the interstitial loaded by AdLoadCallback; otherwise logging only. */
    public final int type;
    public final com.google.android.gms.ads.AdLoadCallback loadCallback;

    /**
     * The type 0 branches cast loadCallback to AdLoadCallback, so with type 0 it must be one;
     * other types never read it.
     */
    public AdCallback(com.google.android.gms.ads.AdLoadCallback input, int index) {
        super();
        this.type = index;
        this.loadCallback = input;
    }

    @Override
    public final void onAdClicked() {
        switch (this.type) {
            default:
                return;
            case 1:
                Log.d("PO_CALC_PRO", "Ad was clicked.");
                return;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.type) {
            default:
                Log.d("PO_CALC_PRO", "Ad dismissed fullscreen content.");
                return;
            // Precondition: owner.holder must hold the Runnable that AdManager.loadInterstitial
            // sets, or the cast fails.
            case 0:
                // The listener is taken from owner.holder, the reload that AdManager set when it
                // loaded the ad. It runs before the stored ad is dropped.
                ((Runnable) ((AdLoadCallback) this.loadCallback).owner.holder).run();
                ((AdLoadCallback) this.loadCallback).owner.lock = null;
                Log.d("TAG", "The ad was dismissed.");
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.type) {
            default:
                Log.e("PO_CALC_PRO", "Ad failed to show fullscreen content.");
                return;
            // Only the stored ad is dropped; holder is not run and loaded stays true, so
            // AdManager.init will not start a new load.
            case 0:
                ((AdLoadCallback) this.loadCallback).owner.lock = null;
                Log.d("TAG", "The ad failed to show.");
                return;
        }
    }

    @Override
    public final void onAdImpression() {
        switch (this.type) {
            default:
                return;
            case 1:
                Log.d("PO_CALC_PRO", "Ad recorded an impression.");
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.type) {
            default:
                Log.d("PO_CALC_PRO", "Ad showed fullscreen content.");
                return;
            case 0:
                Log.d("TAG", "The ad was shown.");
                return;
        }
    }
}
