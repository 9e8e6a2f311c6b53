/*
 * Binder interface for a callback that receives a LoadedAd and a separate completion signal.
 */
package app.ads.bridge;

import android.os.IInterface;

public interface IAdLoadCallback extends IInterface {
    void onAdLoaded(LoadedAd loadedAd);

    void onLoadCompleted();
}
