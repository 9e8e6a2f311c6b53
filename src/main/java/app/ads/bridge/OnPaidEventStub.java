/*
 * Receiving side of the paid-event binder interface. onTransact unpacks code 1 into a
 * PaidEventParcel and passes it to onPaidEvent, which calls the stored PaidEventCallback.
 * asInterface turns a binder into an IOnPaidEventListener, returning an object from the same
 * process when one exists and an OnPaidEventProxy otherwise.
 */
package app.ads.bridge;

import app.ads.BinderStubBase;
import app.ads.ParcelUtils;
import events.PaidEventCallback;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class OnPaidEventStub extends BinderStubBase implements IOnPaidEventListener {
    public final PaidEventCallback paidEventCallback;

    public OnPaidEventStub(PaidEventCallback paidEventCallback) {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
        this.paidEventCallback = paidEventCallback;
    }

    /**
     * A null binder yields null. A local implementation is returned as it is, so same-process
     * calls skip marshalling.
     */
    public static IOnPaidEventListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
        if (queryLocalInterface instanceof IOnPaidEventListener) {
            return (IOnPaidEventListener) queryLocalInterface;
        }
        return new OnPaidEventProxy(iBinder);
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        // Only code 1 is handled. Any other code returns false without writing to the reply.
        if (i == 1) {
            PaidEventParcel paidEventParcel = (PaidEventParcel) ParcelUtils.readParcelable(parcel, PaidEventParcel.CREATOR);
            ParcelUtils.checkEnd(parcel);
            onPaidEvent(paidEventParcel);
        } else {
            return false;
        }
        // The success marker is written only after onPaidEvent has returned, so an exception
        // thrown there reaches the binder before any reply is written.
        parcel2.writeNoException();
        return true;
    }

    @Override
    public final void onPaidEvent(PaidEventParcel paidEventParcel) {
        PaidEventCallback paidEventCallback = this.paidEventCallback;
        // With a null callback the event is dropped and nothing else happens.
        if (paidEventCallback != null) {
            int i = paidEventParcel.amount;
            paidEventCallback.onEvent();
        }
    }
}
