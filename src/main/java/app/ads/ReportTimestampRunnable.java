/*
 * When run, follows owner.u to a yh1 and its s.p to an nj1, gets a bj1 from m(), and passes it to
 * i() with code 1010 and a gj1 that carries the stored timestamp.
 */
package app.ads;

import app.ads.bj1;
import app.ads.gj1;
import app.ads.km0;
import app.ads.nj1;
import app.ads.sa0;
import app.ads.yh1;

public final class ReportTimestampRunnable implements Runnable {
    public final long timestampMillis;
    public final sa0 owner;

    @Override
    public final void run() {
        long j = this.timestampMillis;
        yh1 target = (yh1) this.owner.u;
        int i = km0.a;
        nj1 collector = (nj1) target.s.p;
        bj1 eventTime = collector.m();
        collector.i(eventTime, 1010, new gj1(eventTime, j));
    }

    public ReportTimestampRunnable(sa0 owner, long timestampMillis) {
        this.owner = owner;
        this.timestampMillis = timestampMillis;
    }
}
