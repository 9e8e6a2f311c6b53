package shared;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for a Firebase Analytics internal (measurement is not served): a logged event with its
 * parameters, written to the log.
 */
public final class BundleCommand implements Runnable {
    public final CommandQueue queue;
    public final String origin;
    public final String name;
    public final Bundle params;

    public BundleCommand(CommandQueue queue, String origin, String name, Bundle params) {
        this.queue = queue;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        Log.v("Analytics", origin + " event " + name + " " + params);
    }
}
