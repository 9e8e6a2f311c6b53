/*
 * Sends an app event's two strings to a remote listener as transaction 1, reading no result.
 */
package app.ads.bridge;

import app.ads.RemoteProxyBase;

import android.os.IBinder;
import android.os.Parcel;

public final class AppEventListenerProxy
        extends RemoteProxyBase
        implements RemoteAppEventListener {

    public AppEventListenerProxy(IBinder b) {
        super(b, "com.google.android.gms.ads.internal.client.IAppEventListener", 0);
    }

    @Override
    public void onAppEvent(String str, String str2) {
        Parcel q = obtainRequest();
        // Order must match AppEventListenerStub, which reads the name first and then the value.
        q.writeString(str);
        q.writeString(str2);
        transactNoResult(1, q);
    }
}
