package app.ads;

import android.content.Context;

import app.misc.AdManager;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the background task that loads the clearcut logger (kind 11).
 */
public final class ep implements Runnable {
    private final AdManager manager;
    private final Context context;
    private final int kind;

    public ep(AdManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 11) {
            manager.loadClearcut(context);
        }
    }
}
