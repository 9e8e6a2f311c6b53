/*
 * Client-side Binder proxy that asks a remote creator to build an ad manager. It writes the
 * arguments into a parcel under the IAdManagerCreator descriptor, sends transaction code 2, and
 * returns the binder read from the reply.
 */
package app.ads.bridge;

import app.ads.AdRequestParcel;
import app.ads.ParcelUtils;
import app.ads.RemoteProxyBase;
import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IBinder;
import android.os.Parcel;

public final class AdManagerCreatorProxy extends RemoteProxyBase {
    public AdManagerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdManagerCreator", 0);
    }

    /**
     * The remote side reads fields in this order: wrapper, size, unit id, request parcel, a fixed
     * int constant, then the caller's int, so reordering the writes breaks the call. The reply is
     * recycled only after its binder has been read.
     */
    public final IBinder createAdManager(IObjectWrapper iObjectWrapper, AdSize adSize, String str, AdRequestParcel adRequestParcel, int i) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelableOrBinder(obtainParcel, iObjectWrapper);
        ParcelUtils.writeParcelable(obtainParcel, adSize);
        obtainParcel.writeString(str);
        ParcelUtils.writeParcelableOrBinder(obtainParcel, adRequestParcel);
        obtainParcel.writeInt(223104000);
        obtainParcel.writeInt(i);
        Parcel reply = transactAndRead(2, obtainParcel);
        IBinder readStrongBinder = reply.readStrongBinder();
        reply.recycle();
        return readStrongBinder;
    }
}
