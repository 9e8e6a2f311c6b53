package eventfilter;

import java.util.Collection;
import java.util.Collections;

/**
 * Stand-in for Firebase Analytics' connector event filter (measurement is not served): whether
 * forwarding is on, the event names it holds back and the parameter keys that hold an event back.
 * Measurement's own lists are not rebuilt: forwarding is on and nothing is held back.
 */
public final class EventWhitelist {
    public static final Collection<String> events = Collections.emptySet();
    public static final Iterable<String> paramKeys = Collections.emptySet();

    public static boolean isEnabled() {
        return true;
    }
}
