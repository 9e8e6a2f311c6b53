/*
 * Runnable whose kind picks its job: kinds 0 and 1 send one window focus or visibility event that
 * carries the flag as a string. The default kind polls the owner every 250 ms on the main handler
 * for as long as focused stays false.
 */
package app.ads;

public final class VisibilityPoller implements Runnable {
    public final int kind;
    public final ViewTracker owner;
    public boolean focused;

    public VisibilityPoller(ViewTracker owner, boolean focused, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.focused = focused;
    }

    public VisibilityPoller(ViewTracker owner) {
        this.kind = 2;
        this.focused = false;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                owner.sendEvent("windowFocusChanged", "hasWindowFocus", String.valueOf(focused));
                return;
            case 1:
                boolean hidden = focused;
                owner.sendEvent("windowVisibilityChanged", "isVisible", String.valueOf(hidden));
                return;
            default:
                // Poll again every 250 ms until stopped.
                if (!focused) {
                    owner.poll();
                    // Removing before posting leaves at most one queued copy of this runnable.
                    app.ads.MainThread.handler.removeCallbacks(this);
                    app.ads.MainThread.handler.postDelayed(this, 250L);
                }
                return;
        }
    }

    /**
     * Setting the flag stops the next scheduled run from polling again, and one last poll happens
     * now.
     */
    public void markVisible() {
        this.focused = true;
        this.owner.poll();
    }

    /**
     * Clearing the flag restarts the 250 ms loop, and the removal keeps a second run from being
     * queued.
     */
    public void markHidden() {
        this.focused = false;
        app.ads.MainThread.handler.removeCallbacks(this);
        app.ads.MainThread.handler.postDelayed(this, 250L);
    }
}
