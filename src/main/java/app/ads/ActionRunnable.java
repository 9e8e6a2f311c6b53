/*
 * Runnable that holds an sa0 and a mode and, when run, calls the target's i(); every mode value,
 * including any outside 0 and 1, reaches that same call.
 */
package app.ads;

import app.ads.sa0;

public final class ActionRunnable implements Runnable {
    public final int mode;
    public final sa0 target;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                this.target.i();
                return;
            }
            case 1: {
                this.target.i();
                return;
            }
            default: {
                this.target.i();
            }
        }
    }

    public ActionRunnable(sa0 target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
