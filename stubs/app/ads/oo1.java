package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the options handed to each lo1.
 */
public class oo1 {
}
