package app.ads.bridge;

import android.os.IBinder;
import android.os.Parcel;

import app.ads.RemoteProxyBase;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the proxy to video lifecycle callbacks in another process, sending the codes that
 * VideoLifecycleStub reads.
 */
public final class VideoLifecycleCallbacksProxy extends RemoteProxyBase implements RemoteVideoLifecycleCallbacks {
    public VideoLifecycleCallbacksProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks", 0);
    }

    @Override
    public void onVideoPlay() {
        transactNoResult(1, obtainParcel());
    }

    @Override
    public void onVideoPause() {
        transactNoResult(2, obtainParcel());
    }

    @Override
    public void onVideoStart() {
        transactNoResult(3, obtainParcel());
    }

    @Override
    public void getVideoEnd() {
        transactNoResult(4, obtainParcel());
    }

    @Override
    public void onVideoMute(boolean muted) {
        Parcel data = obtainParcel();
        data.writeInt(muted ? 1 : 0);
        transactNoResult(5, data);
    }
}
