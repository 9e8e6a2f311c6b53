package app.ads.bridge;

import android.os.IInterface;

/**
 * An {@link IInterface} which represents {@code IAppEventListener}.
 */
public interface RemoteAppEventListener
        extends IInterface {

    /**
     * On the wire the event name comes first and the value second.
     */
    void onAppEvent(String str, String str2);
}
