package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the bundled media player's analytics collector: m() stamps an event time, i() sends an
 * event of an id; the last one sent is kept.
 */
public class nj1 {
    public int lastEventId;
    public Object lastEvent;

    public bj1 m() {
        return new bj1(System.currentTimeMillis());
    }

    public void i(bj1 eventTime, int eventId, Object event) {
        lastEventId = eventId;
        lastEvent = event;
    }
}
