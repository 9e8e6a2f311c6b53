/*
 * Builds a ClientInfo message that holds the app's package name and a nested AppInfo with the
 * given name, then opens a client session with it and connects that session once. Each builder is
 * a MessageBuilder whose setters change its instance directly, so a builder that has already been
 * built must first copy its instance and clear the flag.
 */
package app.ads;

import android.content.Context;
import android.os.Looper;

public final class ClientConnector {
    public final Context context;
    public final Looper looper;

    /**
     * The appName goes into the nested AppInfo, and the package name comes from the stored
     * context.
     */
    public void startClient(final String appName) {

        MessageBuilder headerBuilder = ClientInfo.newBuilder();
        String packageName = this.context.getPackageName();
        // A built message is copied before it is changed again.
        if (headerBuilder.isBuilt) {
            headerBuilder.copyOnWrite();
            headerBuilder.isBuilt = false;
        }
        ClientInfo.setPackageName((ClientInfo) headerBuilder.instance, packageName);
        if (headerBuilder.isBuilt) {
            headerBuilder.copyOnWrite();
            headerBuilder.isBuilt = false;
        }
        ClientInfo.applyDefaults((ClientInfo) headerBuilder.instance);

        // The AppInfo is built on its own and attached before the outer build, so the finished
        // ClientInfo already holds it.
        MessageBuilder errorInfoBuilder = AppInfo.newBuilder();
        if (errorInfoBuilder.isBuilt) {
            errorInfoBuilder.copyOnWrite();
            errorInfoBuilder.isBuilt = false;
        }
        AppInfo.setName((AppInfo) errorInfoBuilder.instance, appName);
        if (errorInfoBuilder.isBuilt) {
            errorInfoBuilder.copyOnWrite();
            errorInfoBuilder.isBuilt = false;
        }
        AppInfo.applyDefaults((AppInfo) errorInfoBuilder.instance);

        // The check is repeated before every setter because each setter writes into the builder's
        // shared instance.
        if (headerBuilder.isBuilt) {
            headerBuilder.copyOnWrite();
            headerBuilder.isBuilt = false;
        }
        ClientInfo.setAppInfo((ClientInfo) headerBuilder.instance, (AppInfo) errorInfoBuilder.build());
        ClientInfo clientInfo = (ClientInfo) headerBuilder.build();

        connection.ClientSession client = new connection.ClientSession(this.context, this.looper, clientInfo);
        // The started flag is read and set under the session's lock, so connect runs at most once
        // for this session even if several threads reach it.
        synchronized (client.lock) {
            if (!client.started) {
                client.started = true;
                ((ConnectableClient) client.remote).connect();
            }
        }
    }

    public ClientConnector(final Context context, final Looper looper) {
        this.context = context;
        this.looper = looper;
    }
}
