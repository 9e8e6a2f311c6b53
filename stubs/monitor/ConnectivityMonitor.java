package monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for an SDK (not served) network monitor: it reads the active network and keeps the
 * last state it was told of.
 */
public class ConnectivityMonitor {
    public static final String TAG = "ConnectivityMonitor";
    public final Context context;
    public boolean connected;

    public ConnectivityMonitor(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public void onConnectivityChanged(boolean connected) {
        this.connected = connected;
    }
}
