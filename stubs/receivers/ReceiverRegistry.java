package receivers;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for an SDK (not served) registry of receivers and the filters they listen with; the
 * merged receiver's kind 3 fans each broadcast out to the matching ones.
 */
public class ReceiverRegistry {
    public final Map<BroadcastReceiver, IntentFilter> receivers = new HashMap<>();
}
