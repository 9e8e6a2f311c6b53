package app.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * Stand-in for firebase-messaging's (not served) background sync task, as the merged receiver's
 * kind 8 uses it: it may run once the network is back.
 */
public class SyncState {
    public final Context context;

    public SyncState(Context context) {
        this.context = context;
    }

    public static boolean isDebugLogging() {
        return Log.isLoggable("FirebaseMessaging", Log.DEBUG);
    }

    public Context getContext() {
        return context;
    }

    public boolean canSync() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
