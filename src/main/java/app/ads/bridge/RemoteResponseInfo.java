/*
 * Binder interface for querying an ad response's id, request id, mediation adapter name, extras,
 * and its adapter response or responses.
 */
package app.ads.bridge;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

/**
 * An {@link IInterface} which represents {@code IResponseInfo}.
 */
public interface RemoteResponseInfo
        extends IInterface {

    Bundle getResponseExtras();

    AdapterResponse getAdapterResponse();

    String getRequestId();

    String getMediationAdapterName();

    String getResponseId();

    List getAdapterResponses();
}
