package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the proxy to the ads module's rewarded-ad creator; it returns the created ad's binder.
 */
public class RewardedAdCreator extends RemoteProxyBase {
    public RewardedAdCreator(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator", 0);
    }

    public IBinder createRewardedAd(IObjectWrapper context, String adUnitId, AdapterFactory factory) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtils.writeStrongInterface(data, context);
        data.writeString(adUnitId);
        ParcelUtils.writeStrongInterface(data, factory);
        Parcel reply = transactAndRead(1, data);
        IBinder created = reply.readStrongBinder();
        reply.recycle();
        return created;
    }
}
