package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a loader event about a request, of a type.
 */
public final class n10 {
    public final ct request;
    public final int type;

    public n10(ct request, int type) {
        this.request = request;
        this.type = type;
    }
}
