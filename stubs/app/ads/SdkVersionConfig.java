package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the client's version details; only its constructor is called.
 */
public final class SdkVersionConfig {
    public SdkVersionConfig(int base, int version, boolean clientJar, boolean second, boolean third) {
    }
}
