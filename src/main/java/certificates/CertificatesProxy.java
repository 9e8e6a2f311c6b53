/*
 * Client side of a binder interface. Each call takes a data Parcel from the base class, sends a
 * numbered transaction through transactAndRead, parses the reply Parcel and recycles it.
 * Transaction 7 returns a flag read as an int. Transaction 6 sends a parcelled request and reads
 * back a typed response.
 */
package certificates;

import app.ads.RemoteProxyBase;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import lookup.CertificatesRequest;
import lookup.CertificatesResponse;
import app.ads.ParcelUtils;

public final class CertificatesProxy extends RemoteProxyBase
        implements CertificatesApi {
    public CertificatesProxy(IBinder delegate) {
        // The descriptor string must match the one the service side checks, or its transactions
        // are refused.
        super(delegate, "com.google.android.gms.common.internal.IGoogleCertificatesApi",2);
    }

    @Override
    public final boolean isValid() throws RemoteException {
        Parcel data = obtainData();
        Parcel reply = transactAndRead(7, data);
        // touches ParcelUtils so that it is initialised
        int loaded = ParcelUtils.loaded;
        // Any nonzero int counts as true.
        boolean valid = reply.readInt() != 0;
        reply.recycle();
        return valid;
    }

    public final CertificatesResponse requestCertificates(CertificatesRequest request) throws RemoteException {
        Parcel data = obtainData();
        // touches ParcelUtils so that it is initialised
        int loaded = ParcelUtils.loaded;
        // presence marker followed by the request itself
        data.writeInt(1);
        // A flags value of 0 requests no special parcelable write options.
        request.writeToParcel(data, 0);
        Parcel reply = transactAndRead(6, data);
        // The response is built through its CREATOR, and the reply is recycled only after parsing
        // because the object is read from it.
        CertificatesResponse response = (CertificatesResponse) ParcelUtils.readTypedObject(reply, CertificatesResponse.CREATOR);
        reply.recycle();
        return response;
    }
}
