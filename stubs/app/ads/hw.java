package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the failure to load a dynamite module.
 */
public class hw extends Exception {
    public hw(Throwable cause) {
        super(cause);
    }
}
