package app.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a list builder (a adds, e builds an unmodifiable list).
 */
public class b11 {
    private final List<Object> items = new ArrayList<>();

    public b11 a(Object item) {
        items.add(item);
        return this;
    }

    public List e() {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }
}
