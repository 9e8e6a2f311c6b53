package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the list factory (m starts a b11 builder).
 */
public final class e11 {
    public static b11 m() {
        return new b11();
    }
}
