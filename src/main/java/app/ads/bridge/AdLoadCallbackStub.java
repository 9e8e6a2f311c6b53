/*
 * Receives ad-load callbacks over Binder and relays them to an AdLoadCallback. Transaction 1
 * delivers the ad object captured at construction, and transaction 2 unmarshals a LoadedAd from
 * the request before passing it on.
 */
package app.ads.bridge;

import app.ads.ParcelUtils;
import app.ads.RemoteStub;
import com.google.android.gms.ads.AdLoadCallback;

import android.os.Parcel;

/**
 * An implementation of {@link RemoteAdLoadCallback}.
 */
public final class AdLoadCallbackStub
        extends RemoteStub
        implements IAdLoadCallback {

    public final AdLoadCallback callback;
    public final Object loadedAd;

    public AdLoadCallbackStub(AdLoadCallback callback, Object loadedAd) {
        super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
        this.callback = callback;
        this.loadedAd = loadedAd;
    }

    @Override
    public boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Code 1 carries no arguments, so only the reply status is written.
        if (i == 1) {
            onLoadCompleted();
            parcel2.writeNoException();
            return true;
        }
        // Unknown codes return false, leaving the transaction unhandled.
        if (i != 2) return false;

        LoadedAd loadedAd = (LoadedAd) ParcelUtils.createTypedObject(parcel, LoadedAd.CREATOR);
        ParcelUtils.enforceNoDataAvail(parcel);
        onAdLoaded(loadedAd);
        parcel2.writeNoException();
        return true;
    }

    @Override
    public void onLoadCompleted() {
        // Nothing is delivered unless both the callback and the stored ad are non-null.
        if (callback != null) {
            Object obj = this.loadedAd;
            if (obj != null) {
                callback.onAdLoaded(obj);
            }
        }
    }

    @Override
    public void onAdLoaded(LoadedAd loadedAd) {
        if (callback != null) {
            callback.onAdFailedToLoad(loadedAd.unwrap());
        }
    }
}
