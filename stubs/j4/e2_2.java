package j4;

import android.util.Log;

/**
 * Stand-in for the log channels of play-services-measurement (not served), under the names
 * MultiTypeHandler.logEvent reads: E error, x/y/z warnings, F info, A/B/C debug, D verbose.
 */
public final class e2_2 {
    public final b2_2 E = new b2_2(Log.ERROR);
    public final b2_2 x = new b2_2(Log.WARN);
    public final b2_2 y = new b2_2(Log.WARN);
    public final b2_2 z = new b2_2(Log.WARN);
    public final b2_2 F = new b2_2(Log.INFO);
    public final b2_2 A = new b2_2(Log.DEBUG);
    public final b2_2 B = new b2_2(Log.DEBUG);
    public final b2_2 C = new b2_2(Log.DEBUG);
    public final b2_2 D = new b2_2(Log.VERBOSE);
}
