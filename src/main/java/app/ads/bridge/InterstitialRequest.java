/*
 * AdRequest for interstitial ads that holds a context, size, ad unit id and request parcel. It can
 * be built remotely through createInterstitial or locally through AdCreator.createAd with type
 * value 2, and its prepare step calls b_2.d with the "interstitial" tag.
 */
package app.ads.bridge;

import app.ads.AdCreator;
import app.ads.AdRequestParcel;
import com.google.android.gms.dynamic.ObjectWrapper;

import android.content.Context;
import android.support.v4.media.b_2;

public final class InterstitialRequest extends AdRequest {
    public final b_2 creator;
    public final Context context;
    public final AdSize adSize;
    public final String adUnitId;
    public final AdRequestParcel extras;

    public InterstitialRequest(b_2 creator, Context context, AdSize adSize, String str, AdRequestParcel adRequestParcel) {
        this.creator = creator;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = str;
        this.extras = adRequestParcel;
    }

    /**
     * The context is wrapped for the binder call. Size, unit id and request parcel are passed
     * unchanged, followed by the same fixed constant the other request classes pass.
     */
    @Override
    public final Object loadFromRemote(RemoteCreator remoteCreator) {
        Context context = this.context;
        return remoteCreator.createInterstitial(ObjectWrapper.wrap(context), this.adSize, this.adUnitId, this.extras, 223104000);
    }

    /**
     * The cast of creator.a to AdCreator throws if it holds another type. Type value 2 marks the
     * interstitial case.
     */
    @Override
    public final Object loadFromCreator() {
        return ((AdCreator) this.creator.a).createAd(this.context, this.adSize, this.adUnitId, this.extras, 2);
    }

    @Override
    public final Object prepare() {
        b_2.d(this.context, "interstitial");
        return new PrepareResult();
    }
}
