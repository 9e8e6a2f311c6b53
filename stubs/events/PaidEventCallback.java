package events;

/**
 * Stand-in for the Google Mobile Ads SDK's OnPaidEventListener (the SDK is not served): told when an ad earns money.
 */
public interface PaidEventCallback {
    void onEvent();
}
