/*
 * Produces a rewarded-ad object by one of three routes: a remote creator service, the ads dynamite
 * module's creator binder, or a LightweightAdService from prepare. Context, ad unit id and request
 * are fixed at construction and reused by each route. On the dynamite route, caught failures are
 * logged and become a null result.
 */
package app.ads.bridge;

import app.ads.AdapterFactory;
import app.ads.hw;
import app.ads.RemoteRewardedAd;
import app.ads.RewardedAdCreator;
import app.ads.RewardedAdProxy;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamite.DynamiteModule;
import d3.f0_2;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public final class RewardedAdLoader
        extends AdRequest {

    public final Context context;
    public final String adUnitId;
    public final AdapterFactory request;

    public RewardedAdLoader(Context context, String str, AdapterFactory adRequest) {
        this.context = context;
        this.adUnitId = str;
        this.request = adRequest;
    }

    @Override
    public Object loadFromRemote(RemoteCreator adService) {
        // The context crosses Binder wrapped in an IObjectWrapper.
        return adService.newRewardedAd(ObjectWrapper.wrap(context), adUnitId, request, 223104000);
    }

    @Override
    public Object loadFromCreator() {
        RemoteRewardedAd rewardedAd = null;

        Context context = this.context;
        String adUnitId = this.adUnitId;
        AdapterFactory request = this.request;
        IObjectWrapper wrapper = ObjectWrapper.wrap(context);

        try {
            RewardedAdCreator iRewardedAdCreator;
            try {
                DynamiteModule module;
                try {
                    // PREFER_REMOTE selects the remotely installed module version when one is
                    // available; a load failure is wrapped in hw so the outer handler can log it.
                    module = DynamiteModule.load(
                            context,
                            DynamiteModule.PREFER_REMOTE,
                            "com.google.android.gms.ads.dynamite");
                } catch (Exception e) {
                    throw new hw(e);
                }
                IBinder
                        iBinder = module.instantiate("com.google.android.gms.ads.rewarded.ChimeraRewardedAdCreatorImpl");
                // A null creator binder leaves the creator null, so the createRewardedAd call
                // below throws NullPointerException, which the outer catch logs before returning
                // null.
                if (iBinder == null) {
                    iRewardedAdCreator = null;
                } else {
                    IInterface queryLocalInterface =
                            iBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");

                    // A same-process creator is used directly; otherwise the binder is wrapped in
                    // a RewardedAdCreator proxy.
                    if (queryLocalInterface instanceof RewardedAdCreator) {
                        iRewardedAdCreator = (RewardedAdCreator) queryLocalInterface;
                    } else {
                        iRewardedAdCreator = new RewardedAdCreator(iBinder);
                    }
                }
            } catch (Exception e) {
                throw new hw(e);
            }

            IBinder rewardedAdBinder = iRewardedAdCreator.createRewardedAd(wrapper, adUnitId, request);
            if (rewardedAdBinder == null) {
                return rewardedAd;
            }

            IInterface queryLocalInterface =
                    rewardedAdBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAd");
            // The returned IInterface is the local ad when in-process, else a RewardedAdProxy over
            // the binder.
            if (queryLocalInterface instanceof RemoteRewardedAd) {
                return queryLocalInterface;
            } else {
                return new RewardedAdProxy(rewardedAdBinder);
            }
        } catch (hw | RemoteException | NullPointerException e) {
            f0_2.logError("#007 Could not call remote method.", e);
            return rewardedAd;
        }
    }

    @Override
    public Object prepare() {
        android.support.v4.media.b_2.d(context, "rewarded");
        return new LightweightAdService();
    }
}
