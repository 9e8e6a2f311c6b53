package app.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the service half of Play services' AIDL interfaces (the SDKs keep it internal): a
 * binder that checks the interface token and hands each call to dispatchTransaction.
 */
public abstract class RemoteStub extends Binder implements IInterface {

    public RemoteStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Reads the call's arguments, runs it and writes the reply; false for an unknown code. */
    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply);

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return dispatchTransaction(code, data, reply);
    }
}
