package app.ads.bridge;

import android.os.IInterface;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the video controller's binder interface.
 */
public interface RemoteVideoController extends IInterface {
    void setVideoLifecycleCallbacks(RemoteVideoLifecycleCallbacks callbacks);

    float getAspectRatio();

    float getDuration();

    float getCurrentTime();

    RemoteVideoLifecycleCallbacks getVideoLifecycleCallbacks();
}
