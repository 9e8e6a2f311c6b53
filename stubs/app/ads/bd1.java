package app.ads;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the base of its bundled protocol messages. o(method, arg) is the message's per-class step,
 * method 5 makes a builder (n); l registers each class's default instance.
 */
public abstract class bd1 {
    public static final ConcurrentHashMap<Class<?>, bd1> defaults = new ConcurrentHashMap<>();

    public abstract Object o(int method, Object arg);

    public final Object n() {
        return o(5, null);
    }

    public static void l(Class<?> type, bd1 defaultInstance) {
        defaults.put(type, defaultInstance);
    }
}
