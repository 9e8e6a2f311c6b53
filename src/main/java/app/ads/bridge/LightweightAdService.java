/*
 * AdServiceBase that performs no ad work. Both failure-initialization paths log the same warning
 * and post the init callback to the main-thread handler. isSupported returns false, the query
 * methods return an empty string, an empty Bundle or null, and every setter ignores its argument.
 * Callers must therefore accept null response info and null mediation info.
 */
package app.ads.bridge;

import app.ads.AdListenerStub;
import app.ads.AdServiceBase;
import app.ads.Correlator;
import app.ads.InitCallback;
import app.ads.MainThread;
import app.ads.MediationInfo;
import app.ads.VideoOptionsRequest;
import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.Bundle;
import d3.f0_2;

public final class LightweightAdService extends AdServiceBase {
    /**
     * Posting to MainThread.handler runs the callback later on that handler's thread, not inside
     * this call. The posted Runnable is an androidx.activity.e built from the callback and the
     * value 15.
     */
    @Override
    public final void initializeOnFailure(AdContext adContext, InitCallback initCallback) {
        f0_2.warn("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        MainThread.handler.post(new androidx.activity.e(initCallback, 15));
    }

    @Override
    public final String getVersionString() {
        return "";
    }

    /**
     * Identical to initializeOnFailure: same warning, same posted Runnable.
     */
    @Override
    public final void initializeOnFailureAlternate(AdContext adContext, InitCallback initCallback) {
        f0_2.warn("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        MainThread.handler.post(new androidx.activity.e(initCallback, 15));
    }

    /**
     * A new empty Bundle is returned on each call instead of null, so callers can read from it
     * without a null check.
     */
    @Override
    public final Bundle getResponseExtras() {
        return new Bundle();
    }

    /**
     * Returns null, as getMediationInfo does, so callers must check before using the result.
     */
    @Override
    public final RemoteResponseInfo getResponseInfo() {
        return null;
    }

    @Override
    public final MediationInfo getMediationInfo() {
        return null;
    }

    @Override
    public final boolean isSupported() {
        return false;
    }

    /**
     * This setter and every setter below discard their argument and store nothing, so the getters
     * above keep returning their fixed values.
     */
    @Override
    public final void setAdListener(AdListenerStub adListenerStub) {
    }

    @Override
    public final void setCorrelator(Correlator correlator) {
    }

    @Override
    public final void setImmersiveMode(IObjectWrapper iObjectWrapper, boolean z) {
    }

    @Override
    public final void setAdMetadataListener(IOnAdMetadataChangedListener listener) {
    }

    @Override
    public final void setPaidEventListener(IOnPaidEventListener listener) {
    }

    @Override
    public final void setMuted(boolean z) {
    }

    @Override
    public final void setVideoOptions(VideoOptionsRequest videoOptionsRequest) {
    }

    @Override
    public final void setAppEventListener(IObjectWrapper iObjectWrapper) {
    }
}
