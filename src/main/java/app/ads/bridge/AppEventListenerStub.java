/*
 * Server-side base that unpacks transaction 1 into two strings and calls the subclass's
 * onAppEvent; every other code is left unhandled.
 */
package app.ads.bridge;

import app.ads.ParcelUtils;
import app.ads.RemoteStub;

import android.os.Parcel;

public abstract class AppEventListenerStub
        extends RemoteStub
        implements RemoteAppEventListener {

    public static final int DEFAULT_FLAGS;

    public AppEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IAppEventListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        // Strings are read in the order AppEventListenerProxy writes them; a null string sent by
        // the caller arrives as null.
        String name = data.readString();
        String value = data.readString();
        ParcelUtils.enforceNoDataAvail(data);
        onAppEvent(name, value);
        reply.writeNoException();
        return true;
    }

    static {
        DEFAULT_FLAGS = 0;
    }
}
