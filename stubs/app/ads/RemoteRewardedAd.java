package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the rewarded ad's binder interface; only its type is named.
 */
public interface RemoteRewardedAd {
}
