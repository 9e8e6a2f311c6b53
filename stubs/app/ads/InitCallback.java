package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the load callback a lightweight ad service fails with an error code.
 */
public interface InitCallback {
    void onAdFailedToLoad(int errorCode);
}
