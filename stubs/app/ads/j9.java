package app.ads;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the proxy to a remote clearcut logger; with no ad service there is nothing to send to.
 */
public class j9 implements l9 {
    private final IBinder binder;

    public j9(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public void y2(IObjectWrapper context) throws RemoteException {
    }
}
