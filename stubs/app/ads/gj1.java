package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): an audio-position event of the media player: when it was sent and the position's
 * timestamp.
 */
public final class gj1 {
    public final bj1 eventTime;
    public final long timestampMs;

    public gj1(bj1 eventTime, long timestampMs) {
        this.eventTime = eventTime;
        this.timestampMs = timestampMs;
    }
}
