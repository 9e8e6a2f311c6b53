/*
 * AdRequest that produces an offline-utils object rather than an ad. loadFromRemote hands the
 * wrapped context and params to the remote creator along with the shared constant. loadFromCreator
 * instead loads the ads dynamite module, instantiates its offline-utils creator and calls it
 * directly, returning null on any expected failure along that path. prepare does nothing and
 * returns null.
 */
package app.ads.bridge;

import app.ads.AdRequestParcel;
import app.ads.IOfflineUtilsCreator;
import app.ads.hw;
import app.ads.OfflineUtilsCreatorProxy;
import com.google.android.gms.dynamic.ObjectWrapper;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamite.DynamiteModule;

public final class OfflineUtilsLoader extends AdRequest {
    public final Context context;
    public final AdRequestParcel params;

    public OfflineUtilsLoader(Context context, AdRequestParcel adRequestParcel) {
        this.context = context;
        this.params = adRequestParcel;
    }

    @Override
    public final Object loadFromRemote(RemoteCreator remoteCreator) {
        return remoteCreator.createOfflineUtils(ObjectWrapper.wrap(this.context), this.params, 223104000);
    }

    @Override
    public final Object prepare() {
        return null;
    }

    /**
     * The context is wrapped once, before loading starts, and used only in the final
     * createOfflineUtils call.
     */
    @Override
    public final Object loadFromCreator() {
        IObjectWrapper wrap = ObjectWrapper.wrap(this.context);
        try {
            IOfflineUtilsCreator creator;
            try {
                DynamiteModule load;
                try {
                    // PREFER_REMOTE asks Dynamite to use the module supplied by Google Play
                    // services and fall back to a local copy. Any load failure is rethrown as hw.
                    load = DynamiteModule.load(this.context, DynamiteModule.PREFER_REMOTE, "com.google.android.gms.ads.dynamite");
                } catch (Exception e) {
                    throw new hw(e);
                }
                IBinder instantiate = load.instantiate("com.google.android.gms.ads.DynamiteOfflineUtilsCreatorImpl");
                // When instantiate returns null, creator stays null. The createOfflineUtils call
                // below then throws NullPointerException, which the outer catch turns into a null
                // result.
                if (instantiate == null) {
                    creator = null;
                } else {
                    // An implementation living in the same process is used directly. Otherwise the
                    // binder is wrapped in an OfflineUtilsCreatorProxy that marshals each call.
                    IInterface queryLocalInterface = instantiate.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
                    if (queryLocalInterface instanceof IOfflineUtilsCreator) {
                        creator = (IOfflineUtilsCreator) queryLocalInterface;
                    } else {
                        creator = new OfflineUtilsCreatorProxy(instantiate);
                    }
                }
            } catch (Exception e) {
                // Failures from instantiate or queryLocalInterface are also wrapped in hw, so one
                // outer catch covers them.
                throw new hw(e);
            }
            return creator.createOfflineUtils(wrap, this.params);
        } catch (hw | RemoteException | NullPointerException e) {
            // hw, RemoteException and NullPointerException all give null. Any other runtime
            // exception from createOfflineUtils propagates to the caller.
            return null;
        }
    }
}
