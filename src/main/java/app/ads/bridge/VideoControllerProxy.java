/*
 * Client-side proxy for a remote video controller: it registers lifecycle callbacks with
 * transaction 8 and fetches the current callbacks with transaction 11, turning the returned binder
 * back into an interface.
 */
package app.ads.bridge;

import app.ads.ParcelUtils;
import app.ads.RemoteProxyBase;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class VideoControllerProxy
        extends RemoteProxyBase
        implements RemoteVideoController {

    public VideoControllerProxy(IBinder b) {
        super(b, "com.google.android.gms.ads.internal.client.IVideoController", 0);
    }

    @Override
    public void setVideoLifecycleCallbacks(RemoteVideoLifecycleCallbacks callback) {
        Parcel q = obtainRequest();
        // The callback object is marshalled into the request, and no reply value is read.
        ParcelUtils.writeStrongInterface(q, callback);
        transactNoResult(8, q);
    }

    @Override
    public float getAspectRatio() {
        // Always fails with a NullPointerException.
        throw null;
    }

    @Override
    public float getDuration() {
        // Always fails with a NullPointerException.
        throw null;
    }

    @Override
    public float getCurrentTime() {
        // Always fails with a NullPointerException.
        throw null;
    }

    @Override
    public RemoteVideoLifecycleCallbacks getVideoLifecycleCallbacks() {
        Parcel q = transactForReply(11, obtainRequest());
        IBinder binder = q.readStrongBinder();
        RemoteVideoLifecycleCallbacks callback;
        // A null binder maps to a null result.
        if (binder == null) {
            callback = null;
        } else {
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
            // A same-process callback is returned as is; a foreign binder is wrapped in a
            // VideoLifecycleCallbacksProxy.
            if (iInterface instanceof RemoteVideoLifecycleCallbacks) {
                callback = (RemoteVideoLifecycleCallbacks) iInterface;
            } else {
                callback = new VideoLifecycleCallbacksProxy(binder);
            }
        }
        // Recycling only after reading the binder keeps the reply valid while it is consumed.
        q.recycle();
        return callback;
    }
}
