package app.ads.bridge;

/**
 * app.ads.AdListenerStub under the name the listener forwarder extends.
 */
public abstract class AdListenerStub extends app.ads.AdListenerStub {
}
