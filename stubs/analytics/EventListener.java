package analytics;

import android.os.Bundle;

/**
 * Stand-in for Firebase Analytics' connector interface (measurement is not served): the side that
 * takes events logged by another Firebase SDK under its origin.
 */
public interface EventListener {
    void forwardEvent(String name, Bundle params);
}
