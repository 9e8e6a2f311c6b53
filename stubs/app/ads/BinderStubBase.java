package app.ads;

import android.os.Parcel;

/**
 * RemoteStub under the name some stubs use, with the dispatch step called onTransact.
 */
public abstract class BinderStubBase extends RemoteStub {

    public BinderStubBase(String descriptor) {
        super(descriptor);
    }

    public abstract boolean onTransact(int code, Parcel data, Parcel reply);

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        return onTransact(code, data, reply);
    }
}
