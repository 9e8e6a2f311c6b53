/*
 * Receives video lifecycle events over Binder and relays play, start and end events to the
 * RemoteVideoLifecycleCallbacks found for the holder's target. Codes 1 to 5 select the event;
 * every handled code gets a no-exception reply, and a relay that fails remotely is logged as a
 * warning instead of being thrown back to the caller.
 */
package app.ads.bridge;

import app.ads.ParcelUtils;
import app.ads.RemoteStub;
import app.ads.VideoLifecycleHolder;
import d3.f0_2;

import android.os.Parcel;
import android.os.RemoteException;

import java.util.Objects;

public final class VideoLifecycleStub
        extends RemoteStub
        implements RemoteVideoLifecycleCallbacks {

    public final VideoLifecycleHolder callback;

    public VideoLifecycleStub(VideoLifecycleHolder callback) {
        super("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
        this.callback = callback;
    }

    @Override
    public boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        switch (i) {
            case 1:
                onVideoPlay();
                break;
            case 2:
                onVideoPause();
                break;
            case 3:
                onVideoStart();
                break;
            case 4:
                getVideoEnd();
                break;
            case 5: {
                // The mute flag arrives as an int, where any nonzero value means muted.
                boolean muted = parcel.readInt() != 0;
                ParcelUtils.enforceNoDataAvail(parcel);
                onVideoMute(muted);
                break;
            }
            default:
                return false;
        }
        // Reached only via break, so all five handled codes share this reply, while unknown codes
        // return false without one.
        parcel2.writeNoException();
        return true;
    }

    @Override
    public void onVideoMute(boolean z) {
        Objects.requireNonNull(this.callback);
    }

    @Override
    public void getVideoEnd() {
        // The callbacks are looked up on each event, so a target with no callbacks set is skipped
        // rather than failing.
        RemoteVideoLifecycleCallbacks callbacks = VideoLifecycleHolder.callbacksOf(callback.target);
        if (callbacks != null) {
            try {
                callbacks.getVideoEnd();
            } catch (RemoteException e) {
                // The RemoteException is logged and swallowed so the incoming transaction still
                // completes with a normal reply.
                f0_2.logWarning("Unable to call onVideoEnd()", e);
            }
        }
    }

    @Override
    public void onVideoPause() {
        Objects.requireNonNull(this.callback);
    }

    @Override
    public void onVideoPlay() {
        RemoteVideoLifecycleCallbacks callbacks = VideoLifecycleHolder.callbacksOf(callback.target);
        if (callbacks != null) {
            try {
                callbacks.onVideoPlay();
            } catch (RemoteException e) {
                f0_2.logWarning("Unable to call onVideoEnd()", e);
            }
        }
    }

    @Override
    public void onVideoStart() {
        RemoteVideoLifecycleCallbacks callbacks = VideoLifecycleHolder.callbacksOf(callback.target);
        if (callbacks != null) {
            try {
                callbacks.onVideoStart();
            } catch (RemoteException e) {
                f0_2.logWarning("Unable to call onVideoEnd()", e);
            }
        }
    }
}
