/*
 * AdRequest for search ads that holds a context, size and ad unit id, without a request parcel. It
 * builds remotely through createSearch or locally through AdCreator.createAd with type value 3 and
 * a null request, and its prepare step calls b_2.d with the "search" tag.
 */
package app.ads.bridge;

import app.ads.AdCreator;
import com.google.android.gms.dynamic.ObjectWrapper;

import android.content.Context;
import android.support.v4.media.b_2;

public final class SearchRequest extends AdRequest {
    public final b_2 creator;
    public final Context context;
    public final AdSize adSize;
    public final String adUnitId;

    public SearchRequest(b_2 creator, Context context, AdSize adSize, String str) {
        this.creator = creator;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = str;
    }

    /**
     * Unlike the other request classes, there is no request parcel to send, so only the wrapped
     * context, size, unit id and the shared constant go across.
     */
    @Override
    public final Object loadFromRemote(RemoteCreator remoteCreator) {
        Context context = this.context;
        return remoteCreator.createSearch(ObjectWrapper.wrap(context), this.adSize, this.adUnitId, 223104000);
    }

    /**
     * null takes the place of the request parcel that the other classes pass. Type value 3 marks
     * the search case.
     */
    @Override
    public final Object loadFromCreator() {
        return ((AdCreator) this.creator.a).createAd(this.context, this.adSize, this.adUnitId, null, 3);
    }

    @Override
    public final Object prepare() {
        b_2.d(this.context, "search");
        return new PrepareResult();
    }
}
