package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the builder of a configuration message; only its constructor is called.
 */
public class aj {
}
