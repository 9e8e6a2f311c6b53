package logging;

import android.util.Log;

/**
 * Stand-in for an SDK (not served) logger: one shared instance writing to the Android log.
 */
public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void info(String tag, String message) {
        Log.i(tag, message);
    }
}
