package app.misc;

import app.ads.i71;

import android.util.Log;

import o1.s_2;

public final class AdCallback extends i71 {
    /** 0: callbacks of the interstitial loaded by AdLoadCallback; otherwise logging only. */
    public final int type;
    public final s_2 loadCallback;

    /**
     * When index is 0, the handlers cast input to AdLoadCallback, so any other type throws
     * ClassCastException there.
     */
    public AdCallback(s_2 input, int index) {
        super();
        this.type = index;
        this.loadCallback = input;
    }

    @Override
    public final void d0() {
        switch (this.type) {
            default:
                return;
            case 1:
                Log.d("PO_CALC_PRO", "Ad was clicked.");
                return;
        }
    }

    @Override
    public final void e0() {
        switch (this.type) {
            default:
                Log.d("PO_CALC_PRO", "Ad dismissed fullscreen content.");
                return;
            case 0:
                u6.a_2 listener;
                // The listener is taken from owner.holder and must be a u6.a_2. It is notified
                // before the stored ad is dropped.
                listener = ((u6.a_2) ((AdLoadCallback) this.loadCallback).owner.holder);
                listener.a();
                ((AdLoadCallback) this.loadCallback).owner.lock = null;
                Log.d("TAG", "The ad was dismissed.");
                return;
        }
    }

    @Override
    public final void f0() {
        switch (this.type) {
            default:
                Log.e("PO_CALC_PRO", "Ad failed to show fullscreen content.");
                return;
            case 0:
                ((AdLoadCallback) this.loadCallback).owner.lock = null;
                Log.d("TAG", "The ad failed to show.");
                return;
        }
    }

    @Override
    public final void g0() {
        switch (this.type) {
            default:
                return;
            case 1:
                Log.d("PO_CALC_PRO", "Ad recorded an impression.");
                return;
        }
    }

    @Override
    public final void h0() {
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
