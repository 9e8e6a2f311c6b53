/*
 * Filters analytics events through EventWhitelist before queueing them on a TaskDispatcher under
 * the fcm origin. While the filter is enabled, an event passes only if its name is not in the
 * event set and its bundle holds none of the listed parameter keys. While the filter is disabled,
 * nothing is forwarded.
 */
package analytics;

import android.os.Bundle;

import app.ads.model.TaskDispatcher;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import eventfilter.EventWhitelist;

public final class EventForwarder implements EventListener {
    /**
     * Marked volatile so a value set on one thread is visible to others; this class never assigns
     * it.
     */
    public static volatile EventForwarder instance;
    public final TaskDispatcher analytics;

    public EventForwarder(TaskDispatcher analytics) {
        Objects.requireNonNull(analytics, "null reference");
        this.analytics = analytics;
        new ConcurrentHashMap<>();
    }

    @Override
    public final void forwardEvent(String name, Bundle params) {
        if (!EventWhitelist.isEnabled()) return;

        // only events that are not listed and carry no listed parameter key go on
        boolean allowed = !EventWhitelist.events.contains(name);
        if (allowed) {
            Iterator<String> iterator = EventWhitelist.paramKeys.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    allowed = true;
                    break;
                }
                if (params.containsKey(iterator.next())) {
                    allowed = false;
                    break;
                }
            }
        }
        if (!allowed) return;

        // A _cmp event that passes is tagged with _cis set to fcm_integration. The bundle is
        // changed in place, so the caller's bundle gains the key.
        if ("_cmp".equals(name)) {
            if (!EventWhitelist.isEnabled()) return;
            Iterator<String> iterator = EventWhitelist.paramKeys.iterator();
            while (iterator.hasNext()) {
                if (params.containsKey(iterator.next())) {
                    return;
                }
            }
            params.putString("_cis", "fcm_integration");
        }
        analytics.queueBundleCommand("fcm", name, params);
    }
}
