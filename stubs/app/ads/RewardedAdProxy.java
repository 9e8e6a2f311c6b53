package app.ads;

import android.os.IBinder;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the proxy to a rewarded ad in the ads module; no file calls it beyond making it.
 */
public final class RewardedAdProxy extends RemoteProxyBase implements RemoteRewardedAd {
    public RewardedAdProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAd", 0);
    }
}
