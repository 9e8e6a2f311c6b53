package monitor;

import android.content.Intent;

/**
 * Stand-in for an SDK (not served) broadcast handler; the merged receiver's kind 1 passes it
 * each intent.
 */
public interface IntentHandler {
    void handleIntent(Intent intent);
}
