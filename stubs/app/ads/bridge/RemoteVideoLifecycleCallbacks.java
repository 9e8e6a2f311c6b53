package app.ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the video lifecycle callbacks' binder interface (codes 1 play, 2 pause, 3 start, 4 end,
 * 5 mute).
 */
public interface RemoteVideoLifecycleCallbacks extends IInterface {
    void onVideoPlay() throws RemoteException;

    void onVideoPause() throws RemoteException;

    void onVideoStart() throws RemoteException;

    void getVideoEnd() throws RemoteException;

    void onVideoMute(boolean muted) throws RemoteException;
}
