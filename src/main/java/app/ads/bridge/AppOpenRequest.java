/*
 * AdRequest for app-open ads that holds a context, size, ad unit id and request parcel. It offers
 * three routes to a result: a call on a RemoteCreator, a local AdCreator call with type value 4,
 * and a prepare step that calls b_2.d with the "app_open" tag.
 */
package app.ads.bridge;

import app.ads.AdCreator;
import app.ads.AdRequestParcel;
import com.google.android.gms.dynamic.ObjectWrapper;

import android.content.Context;
import android.support.v4.media.b_2;

public final class AppOpenRequest extends AdRequest {
    public final b_2 creator;
    public final Context context;
    public final AdSize adSize;
    public final String adUnitId;
    public final AdRequestParcel extras;

    public AppOpenRequest(b_2 creator, Context context, AdSize adSize, String str, AdRequestParcel adRequestParcel) {
        this.creator = creator;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = str;
        this.extras = adRequestParcel;
    }

    /**
     * The context is wrapped in an ObjectWrapper so it can be passed across the binder. The
     * trailing constant is the same one that every request class in this package passes.
     */
    @Override
    public final Object loadFromRemote(RemoteCreator remoteCreator) {
        Context context = this.context;
        return remoteCreator.createAppOpen(ObjectWrapper.wrap(context), this.adSize, this.adUnitId, this.extras, 223104000);
    }

    /**
     * creator.a is cast to AdCreator, so any other type there throws ClassCastException. The value
     * 4 is what this class passes where banner passes 1, interstitial 2 and search 3.
     */
    @Override
    public final Object loadFromCreator() {
        return ((AdCreator) this.creator.a).createAd(this.context, this.adSize, this.adUnitId, this.extras, 4);
    }

    @Override
    public final Object prepare() {
        b_2.d(this.context, "app_open");
        return new PrepareResult();
    }
}
