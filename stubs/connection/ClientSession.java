package connection;

import android.content.Context;
import android.os.Looper;

import app.ads.ClientInfo;
import app.ads.ConnectableClient;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a session with the ads
 * SDK's Play services service for one client. There is no such service here, so connecting the
 * remote client only marks it connected.
 */
public final class ClientSession {
    public final Object lock = new Object();
    public boolean started;
    public final Object remote;
    public final ClientInfo clientInfo;
    public boolean connected;

    public ClientSession(Context context, Looper looper, ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
        this.remote = (ConnectableClient) () -> connected = true;
    }
}
