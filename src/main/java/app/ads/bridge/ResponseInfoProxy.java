/*
 * Client-side proxy for RemoteResponseInfo: each getter sends an empty request under its own
 * transaction code, reads one value from the reply, and recycles the reply before returning. Codes
 * 1 to 6 must stay in step with the switch in ResponseInfoStub.
 */
package app.ads.bridge;

import app.ads.ParcelUtils;
import app.ads.RemoteProxyBase;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class ResponseInfoProxy
        extends RemoteProxyBase
        implements RemoteResponseInfo {

    public ResponseInfoProxy(IBinder b) {
        super(b, "com.google.android.gms.ads.internal.client.IResponseInfo", 0);
    }

    @Override
    public Bundle getResponseExtras() {
        Parcel q = transactForReply(5, obtainRequest());
        // Mirrors the stub's writeTypedObject for code 5.
        Bundle bundle = (Bundle) ParcelUtils.createTypedObject(q, Bundle.CREATOR);
        // The value is read out before recycling, since a recycled reply can no longer be read.
        q.recycle();
        return bundle;
    }

    @Override
    public AdapterResponse getAdapterResponse() {
        Parcel q = transactForReply(4, obtainRequest());
        AdapterResponse adapterResponse = (AdapterResponse)
                ParcelUtils.createTypedObject(q, AdapterResponse.CREATOR);
        q.recycle();
        return adapterResponse;
    }

    @Override
    public String getRequestId() {
        Parcel q = transactForReply(6, obtainRequest());
        String responseId = q.readString();
        q.recycle();
        return responseId;
    }

    @Override
    public String getMediationAdapterName() {
        Parcel q = transactForReply(2, obtainRequest());
        String mediationAdapterName = q.readString();
        q.recycle();
        return mediationAdapterName;
    }

    @Override
    public String getResponseId() {
        Parcel q = transactForReply(1, obtainRequest());
        String responseId = q.readString();
        q.recycle();
        return responseId;
    }

    @Override
    public List getAdapterResponses() {
        Parcel q = transactForReply(3, obtainRequest());
        // Returns a raw ArrayList of AdapterResponse built from the typed list the stub writes for
        // code 3.
        ArrayList adapterResponses = q.createTypedArrayList(AdapterResponse.CREATOR);
        q.recycle();
        return adapterResponses;
    }
}
