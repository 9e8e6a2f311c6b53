package app.ads;

import android.os.Bundle;

import app.ads.bridge.AdContext;
import app.ads.bridge.IOnAdMetadataChangedListener;
import app.ads.bridge.IOnPaidEventListener;
import app.ads.bridge.RemoteResponseInfo;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a rewarded-ad service as the ads SDK drives it, here with only the calls the lightweight
 * service answers.
 */
public abstract class AdServiceBase {
    public abstract void initializeOnFailure(AdContext adContext, InitCallback initCallback);

    public abstract String getVersionString();

    public abstract void initializeOnFailureAlternate(AdContext adContext, InitCallback initCallback);

    public abstract Bundle getResponseExtras();

    public abstract RemoteResponseInfo getResponseInfo();

    public abstract MediationInfo getMediationInfo();

    public abstract boolean isSupported();

    public abstract void setAdListener(AdListenerStub adListenerStub);

    public abstract void setCorrelator(Correlator correlator);

    public abstract void setImmersiveMode(IObjectWrapper iObjectWrapper, boolean enabled);

    public abstract void setAdMetadataListener(IOnAdMetadataChangedListener listener);

    public abstract void setPaidEventListener(IOnPaidEventListener listener);

    public abstract void setMuted(boolean muted);

    public abstract void setVideoOptions(VideoOptionsRequest videoOptionsRequest);

    public abstract void setAppEventListener(IObjectWrapper iObjectWrapper);
}
