package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a content request's failure, with its error code.
 */
public class dh0 extends Exception {
    public final int code;

    public dh0(int code) {
        super("Content request failed: " + code);
        this.code = code;
    }
}
