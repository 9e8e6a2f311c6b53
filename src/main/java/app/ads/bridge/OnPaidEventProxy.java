/*
 * Sending side of the paid-event listener: it forwards onPaidEvent across the binder as a parcel.
 */
package app.ads.bridge;

import app.ads.ParcelUtils;
import app.ads.RemoteProxyBase;

import android.os.IBinder;
import android.os.Parcel;

public final class OnPaidEventProxy extends RemoteProxyBase implements IOnPaidEventListener {
    public OnPaidEventProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnPaidEventListener", 0);
    }

    @Override
    public final void onPaidEvent(PaidEventParcel paidEventParcel) {
        // The parcel goes out as transaction code 1, the only code OnPaidEventStub dispatches. No
        // reply is read.
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, paidEventParcel);
        transact(1, obtainParcel);
    }
}
