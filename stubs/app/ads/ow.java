package app.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a Google Mobile Ads SDK (not served) subscriber list: c adds a subscriber.
 */
public class ow {
    public final List<j5_2> subscribers = new ArrayList<>();

    public void c(j5_2 subscriber) {
        subscribers.add(subscriber);
    }
}
