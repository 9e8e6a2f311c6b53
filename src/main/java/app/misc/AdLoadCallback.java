package app.misc;

import app.ads.po;

import android.os.RemoteException;
import android.util.Log;

import app.ads.bridge.f0_2;
import app.ads.bridge.n;

import java.util.Objects;

public final class AdLoadCallback extends e3.b_2 {
    public final AdManager owner;

    public AdLoadCallback(AdManager manager) {
        super();
        this.owner = manager;
    }

    @Override
    public final void h(v2.i_2 loadAdError) {
        owner.loaded = false;
        Log.i("PO_CALC_PRO", (String) loadAdError.c);
        this.owner.lock = null;
    }

    @Override
    public final void i(Object ad) {
        final e3.a_2 loadedAd;
        AdCallback fullScreenContentCallback;
        loadedAd = (e3.a_2) ad;
        // The ad is stored and marked loaded before the full-screen callback is attached, even if
        // attaching it fails below.
        this.owner.lock = loadedAd;
        this.owner.loaded = true;
        fullScreenContentCallback = new AdCallback(this,0);
        po interstitial = (po) loadedAd;
        Objects.requireNonNull(interstitial);
        try {
            f0_2 remote = interstitial.c;
            // With no remote, no full-screen callback is attached. A RemoteException is logged and
            // not rethrown, and loaded stays true.
            if (remote != null) {
                remote.N2(new n(fullScreenContentCallback));
            }
        } catch (RemoteException e) {
            d3.f0_2.l("#007 Could not call remote method.", e);
        }
        Log.i("PO_CALC_PRO", "onAdLoaded");
    }
}
