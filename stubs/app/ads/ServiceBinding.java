package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a bound service task with the context its calls run in.
 */
public class ServiceBinding {
    public ExecutionContext executor;
}
