/*
 * Binder proxy bound to the IAdMetadataListener descriptor. It adds no calls of its own to what
 * RemoteProxyBase provides.
 */
package app.ads.bridge;

import app.ads.RemoteProxyBase;

import android.os.IBinder;

public final class AdMetadataListenerProxy extends RemoteProxyBase implements IAdMetadataListener {
    public AdMetadataListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdMetadataListener", 0);
    }
}
