/*
 * Binder proxy bound to the IOnAdMetadataChangedListener descriptor, with no calls beyond those
 * RemoteProxyBase provides.
 */
package app.ads.bridge;

import app.ads.RemoteProxyBase;

import android.os.IBinder;

public final class OnAdMetadataChangedProxy extends RemoteProxyBase implements IOnAdMetadataChangedListener {
    public OnAdMetadataChangedProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener", 0);
    }
}
