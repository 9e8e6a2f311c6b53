package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the base of its exceptions, with an error code.
 */
public class kl0 extends Exception {
    public final int code;

    public kl0(int code, String message) {
        super(message);
        this.code = code;
    }
}
