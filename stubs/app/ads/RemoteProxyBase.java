package app.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the client half of Play services' AIDL interfaces (the SDKs keep it internal): a
 * proxy over a remote binder that writes the interface token, sends the call and reads the reply.
 * The shrinker gave each call several names (obtainParcel/obtainRequest/obtainData, and so on);
 * they are one call each here. A failed transaction surfaces as an unchecked exception, as the
 * shrunk callers declare none.
 */
public class RemoteProxyBase implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    public RemoteProxyBase(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public final Parcel obtainRequest() { return obtainParcel(); }

    public final Parcel obtainData() { return obtainParcel(); }

    /** Sends the call and returns the reply, whose exception header is already read. */
    public final Parcel transactAndRead(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            reply.recycle();
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }

    public final Parcel transactForReply(int code, Parcel data) { return transactAndRead(code, data); }

    /** Sends a call whose reply carries nothing but its exception header. */
    public final void transactNoResult(int code, Parcel data) {
        transactAndRead(code, data).recycle();
    }

    public final void transact(int code, Parcel data) { transactNoResult(code, data); }
}
