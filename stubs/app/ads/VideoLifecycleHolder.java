package app.ads;

import app.ads.bridge.RemoteVideoController;
import app.ads.bridge.RemoteVideoLifecycleCallbacks;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): what a video lifecycle stub forwards to: its target's video controller, whose lifecycle
 * callbacks get the events.
 */
public class VideoLifecycleHolder {
    public Object target;

    public static RemoteVideoLifecycleCallbacks callbacksOf(Object target) {
        return target instanceof RemoteVideoController ? ((RemoteVideoController) target).getVideoLifecycleCallbacks() : null;
    }
}
