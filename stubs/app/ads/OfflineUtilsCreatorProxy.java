package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the proxy to the ads module's offline-utils creator; it returns the created object's binder.
 */
public final class OfflineUtilsCreatorProxy extends RemoteProxyBase implements IOfflineUtilsCreator {
    public OfflineUtilsCreatorProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator", 0);
    }

    public IBinder createOfflineUtils(IObjectWrapper context, AdRequestParcel request) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtils.writeStrongInterface(data, context);
        ParcelUtils.writeTypedObject(data, request);
        Parcel reply = transactAndRead(1, data);
        IBinder created = reply.readStrongBinder();
        reply.recycle();
        return created;
    }
}
