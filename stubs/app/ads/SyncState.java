package app.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * Stand-in for firebase-messaging's (not served) background sync task: it may run once the
 * network is back, and running it is handed to the FirebaseMessaging it belongs to.
 */
public class SyncState implements Runnable {
    public final Context context;
    public final Object firebaseMessaging;
    public boolean done;

    public SyncState(Context context, Object firebaseMessaging) {
        this.context = context;
        this.firebaseMessaging = firebaseMessaging;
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

    @Override
    public void run() {
        done = true;
    }
}
