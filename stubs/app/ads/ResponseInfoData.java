package app.ads;

import app.ads.bridge.ResponseInfoStub;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the response info an ad keeps, with the holder of its adapter response.
 */
public abstract class ResponseInfoData extends ResponseInfoStub {
    public AdapterResponseHolder adapterResponseHolder;
}
