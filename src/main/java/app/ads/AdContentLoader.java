/*
 * Implements di0.a by first reporting the request to the event sink, then building a chain of
 * futures that starts from a c41 holding a dh0(3) and gains one link per configured fetcher, each
 * run on the executor. A fm0 callback is attached to the last future on nw.f, and that last future
 * is returned.
 */
package app.ads;

import app.ads.c41;
import app.ads.ct;
import app.ads.dh0;
import app.ads.di0;
import app.ads.fm0;
import app.ads.g41;
import app.ads.gh1;
import app.ads.h41;
import app.ads.jj;
import app.ads.n10;
import app.ads.nw;
import app.ads.qp;
import app.ads.u70;

import java.util.Map;
import java.util.Objects;

public final class AdContentLoader implements di0 {
    public final u70 eventSink;
    public final Map fetchersByName;
    public final h41 executor;

    @Override
    public final g41 a(ct request) {
        u70 eventSink = this.eventSink;
        Objects.requireNonNull(eventSink);
        eventSink.h1(new n10(request, 15));

        dh0 error = new dh0(3);
        g41 future = new c41(error);
        // Each configured fetcher gets a chance to recover from the previous failure.
        for (String name : ((String) app.ads.bridge.m_2.d.c.a(jj.q6)).split(",")) {
            // Names come from the comma-separated jj.q6 setting and are trimmed, and names missing
            // from the map are skipped; for "a, b" with only "b" mapped, exactly one link is
            // added.
            gh1 fetcher = (gh1) fetchersByName.get(name.trim());
            if (fetcher != null) {
                future = c7.f_2.m0(future, dh0.class, new qp(fetcher, request, 5), executor);
            }
        }
        c7.f_2.I0(future, new fm0(this, 19), nw.f);
        return future;
    }

    public AdContentLoader(Map fetchersByName, h41 executor, u70 eventSink) {
        this.fetchersByName = fetchersByName;
        this.executor = executor;
        this.eventSink = eventSink;
    }
}
