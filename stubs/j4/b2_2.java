package j4;

import android.util.Log;

/**
 * Stand-in for one log channel of play-services-measurement (not served), named as
 * MultiTypeHandler.logEvent calls it: each call writes its message and arguments to the Android
 * log at the channel's priority.
 */
public final class b2_2 {
    public final int priority;

    public b2_2(int priority) {
        this.priority = priority;
    }

    public void a(String message) {
        Log.println(priority, "FA", message);
    }

    public void b(String message, Object arg) {
        Log.println(priority, "FA", message + ": " + arg);
    }

    public void c(String message, Object arg, Object arg2) {
        Log.println(priority, "FA", message + ": " + arg + ", " + arg2);
    }

    public void d(String message, Object arg, Object arg2, Object arg3) {
        Log.println(priority, "FA", message + ": " + arg + ", " + arg2 + ", " + arg3);
    }
}
