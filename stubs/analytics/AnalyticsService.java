/*
 * Keeps analytics settings in memory: Config gives each flag its default for any app id, Prefs
 * counts a session as expired more than 30 minutes after its last activity time, and events and
 * user properties are only written to the verbose log.
 */
package analytics;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics' internal service (measurement is not served): settings held in
 * memory, flags at their defaults, and events written to the log instead of being uploaded.
 */
public class AnalyticsService {
    private static final long SESSION_TIMEOUT_MILLIS = 30 * 60 * 1000L;

    public final Config config = new Config();
    private final Prefs prefs = new Prefs();
    private final SessionStore sessionStore = new SessionStore();
    private final Logger logger = new Logger();
    private final EventLogger eventLogger = new EventLogger();
    public boolean enabled = true;

    public Prefs prefs() {
        return prefs;
    }

    public SessionStore sessionStore() {
        return sessionStore;
    }

    public Logger logger() {
        return logger;
    }

    public EventLogger eventLogger() {
        return eventLogger;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static final class Config {
        public boolean getBoolean(String appId, AnalyticsFlags flag) {
            return flag.defaultValue;
        }
    }

    public static final class Value<T> {
        private T value;

        Value(T value) {
            this.value = value;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static final class Prefs {
        public final Value<Boolean> sessionStartPending = new Value<>(false);
        public final Value<Long> lastActivityTime = new Value<>(0L);
        public final Value<String> firstReferrer = new Value<>(null);

        public boolean isSessionExpired(long timestampMillis) {
            return timestampMillis - lastActivityTime.get() > SESSION_TIMEOUT_MILLIS;
        }
    }

    public static final class SessionStore {
        public void reset() {
        }
    }

    public static final class Logger {
        public final Level verbose = new Level();

        public static final class Level {
            public void log(String message) {
                Log.v("Analytics", message);
            }

            public void logValue(String message, Object value) {
                Log.v("Analytics", message + ": " + value);
            }
        }
    }

    public static final class EventLogger {
        public void logEvent(String origin, String name, long timestampMillis, Bundle params) {
            Log.v("Analytics", origin + " event " + name + " " + params);
        }

        public void setUserProperty(String origin, String name, Object value, long timestampMillis) {
            Log.v("Analytics", origin + " property " + name + "=" + value);
        }
    }
}
