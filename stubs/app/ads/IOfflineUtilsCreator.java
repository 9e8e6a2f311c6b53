package app.ads;

import android.os.IInterface;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the binder interface of the ads module's offline-utils creator.
 */
public interface IOfflineUtilsCreator extends IInterface {
}
