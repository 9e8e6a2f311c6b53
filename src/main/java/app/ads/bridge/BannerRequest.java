/*
 * AdRequest for banner ads that holds a context, size, ad unit id and request parcel. It can be
 * built remotely through createBanner or locally through AdCreator.createAd with type value 1, and
 * its prepare step calls b_2.d with the "banner" tag.
 */
package app.ads.bridge;

import app.ads.AdCreator;
import app.ads.AdRequestParcel;
import com.google.android.gms.dynamic.ObjectWrapper;

import android.content.Context;
import android.support.v4.media.b_2;

public final class BannerRequest extends AdRequest {
    public final b_2 creator;
    public final Context context;
    public final AdSize adSize;
    public final String adUnitId;
    public final AdRequestParcel extras;

    public BannerRequest(b_2 creator, Context context, AdSize adSize, String str, AdRequestParcel adRequestParcel) {
        this.creator = creator;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = str;
        this.extras = adRequestParcel;
    }

    /**
     * Only the context needs wrapping to cross the binder. The size, unit id and request parcel go
     * as they are, followed by the shared fixed constant.
     */
    @Override
    public final Object loadFromRemote(RemoteCreator remoteCreator) {
        Context context = this.context;
        return remoteCreator.createBanner(ObjectWrapper.wrap(context), this.adSize, this.adUnitId, this.extras, 223104000);
    }

    /**
     * Casts creator.a to AdCreator, which throws if it holds another type. Type value 1 is the
     * banner case among the request classes here.
     */
    @Override
    public final Object loadFromCreator() {
        return ((AdCreator) this.creator.a).createAd(this.context, this.adSize, this.adUnitId, this.extras, 1);
    }

    @Override
    public final Object prepare() {
        b_2.d(this.context, "banner");
        return new PrepareResult();
    }
}
