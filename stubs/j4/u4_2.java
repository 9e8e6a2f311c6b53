package j4;

import java.util.List;

/**
 * Stand-in for the play-services-measurement (not served) logging callback.
 */
public interface u4_2 {
    void logEvent(int level, String message, List<Object> args, boolean isVerbose, boolean isBundled);
}
