package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the input of a so1 factory.
 */
public class s00 {
}
