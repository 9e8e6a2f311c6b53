package app.ads;

import app.ads.bridge.AdapterResponse;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the holder of the adapter response that the response-info stub sends for code 4.
 */
public class AdapterResponseHolder {
    public AdapterResponse response;
}
