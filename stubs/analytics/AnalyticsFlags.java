package analytics;

/**
 * Stand-in for Firebase Analytics' internal feature flags (measurement is not served): each flag
 * has its default value.
 */
public final class AnalyticsFlags {
    public static final AnalyticsFlags SESSION_RESET = new AnalyticsFlags(false);
    public static final AnalyticsFlags BACKGROUND_PARAM = new AnalyticsFlags(false);
    public static final AnalyticsFlags REFERRER_EVENT = new AnalyticsFlags(false);

    public final boolean defaultValue;

    public AnalyticsFlags(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }
}
