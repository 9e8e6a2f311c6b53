package shared;

import android.util.Log;

/**
 * Stand-in for a Firebase Analytics internal (measurement is not served): a user property set to a
 * value, written to the log.
 */
public final class ValueCommand implements Runnable {
    public final CommandQueue queue;
    public final String origin;
    public final String name;
    public final Object value;

    public ValueCommand(CommandQueue queue, String origin, String name, Object value) {
        this.queue = queue;
        this.origin = origin;
        this.name = name;
        this.value = value;
    }

    @Override
    public void run() {
        Log.v("Analytics", origin + " property " + name + "=" + value);
    }
}
