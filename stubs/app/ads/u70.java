package app.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the sink of a loader's events; h1 takes one and keeps it.
 */
public class u70 {
    public final List<Object> events = new ArrayList<>();

    public void h1(Object event) {
        events.add(event);
    }
}
