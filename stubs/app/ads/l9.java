package app.ads;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the clearcut logger's remote interface.
 */
public interface l9 extends IInterface {
    void y2(IObjectWrapper context) throws RemoteException;
}
