/*
 * Server-side dispatcher for RemoteResponseInfo plus a helper that turns a Binder into a usable
 * interface. Incoming codes 1 to 6 map to the same getters ResponseInfoProxy calls, and each reply
 * holds the no-exception status followed by one value.
 */
package app.ads.bridge;

import app.ads.AdapterResponseHolder;
import app.ads.ParcelUtils;
import app.ads.RemoteStub;
import app.ads.ResponseInfoData;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public abstract class ResponseInfoStub extends RemoteStub implements RemoteResponseInfo {

    public static RemoteResponseInfo asInterface(IBinder b) {
        if (b == null) {
            return null;
        }

        IInterface iInterface = b.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
        // A binder from the same process returns its local object directly, avoiding marshalling;
        // any other binder is wrapped in a ResponseInfoProxy.
        if (iInterface instanceof RemoteResponseInfo) {
            return (RemoteResponseInfo) iInterface;
        } else {
            return new ResponseInfoProxy(b);
        }
    }

    public ResponseInfoStub() {
        super("com.google.android.gms.ads.internal.client.IResponseInfo");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        Parcelable parcelable;

        switch (i) {
            case 1:
                String responseId = getResponseId();
                // Each case writes the no-exception status before its value, so the value always
                // follows the status in the reply.
                parcel2.writeNoException();
                parcel2.writeString(responseId);
                return true;

            case 2:
                String mediationAdapterName = getMediationAdapterName();
                parcel2.writeNoException();
                parcel2.writeString(mediationAdapterName);
                return true;

            case 3:
                List adapterResponses = getAdapterResponses();
                parcel2.writeNoException();
                parcel2.writeTypedList(adapterResponses);
                return true;

            case 4:
                // Code 4 takes the response from the ResponseInfoData holder rather than from
                // getAdapterResponse; when the holder is null a null object is written.
                AdapterResponseHolder adapterResponse = ((ResponseInfoData) this).adapterResponseHolder;
                parcelable = adapterResponse != null ? adapterResponse.response : null;
                parcel2.writeNoException();
                ParcelUtils.writeTypedObject(parcel2, parcelable);
                return true;

            case 5:
                parcelable = getResponseExtras();
                parcel2.writeNoException();
                ParcelUtils.writeTypedObject(parcel2, parcelable);
                return true;

            case 6:
                String requestId = getRequestId();
                parcel2.writeNoException();
                parcel2.writeString(requestId);
                return true;

            default:
                // Unknown codes return false so the transaction is reported as unhandled.
                return false;
        }
    }

}
