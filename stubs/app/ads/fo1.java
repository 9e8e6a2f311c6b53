package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a factory over an xo1 target.
 */
public class fo1 {
    public final xo1 target;

    public fo1(xo1 target) {
        this.target = target;
    }
}
