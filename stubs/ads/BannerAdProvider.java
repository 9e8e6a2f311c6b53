package ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): something that sends a
 * banner request.
 */
public interface BannerAdProvider {
    AdLoadResult requestBannerAd();
}
