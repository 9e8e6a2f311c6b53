package app.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the binder interface of the ads module's offline-utils creator.
 */
public interface IOfflineUtilsCreator extends IInterface {
    IBinder createOfflineUtils(IObjectWrapper context, AdRequestParcel request) throws RemoteException;
}
