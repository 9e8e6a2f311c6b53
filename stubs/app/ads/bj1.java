package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the time of a media player analytics event.
 */
public final class bj1 {
    public final long realtimeMs;

    public bj1(long realtimeMs) {
        this.realtimeMs = realtimeMs;
    }
}
