package analytics;

/**
 * Stand-in for Firebase Analytics' internal session tracker (measurement is not served): it only
 * holds the service it works for.
 */
public class SessionTracker {
    public AnalyticsService service;

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }
}
