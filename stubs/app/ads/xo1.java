package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the target that fo1 wraps.
 */
public class xo1 {
}
