/*
 * Holds three general fields, lock, holder and loaded, whose types and meaning depend on the
 * constructor used and on the methods later called. The shared getInstance object drives
 * interstitials: loadInterstitial puts a reload Runnable in holder, AdLoadCallback stores the ad
 * in lock and sets loaded, and the dismissal callback runs that Runnable. Other instances use lock
 * as a monitor, with holder either as an if_ registered for activity lifecycle callbacks or as a
 * task queue. Some instead handle d and v over av0 and wu0 objects, or load the clearcut logger
 * module.
 */
package app.misc;

import app.ads.av0;
import app.ads.b11;
import app.ads.b41;
import app.ads.cw;
import app.ads.e11;
import app.ads.ej;
import app.ads.ep;
import app.ads.fo1;
import app.ads.hw;
import app.ads.if_;
import app.ads.j9;
import app.ads.jf;
import app.ads.jj;
import app.ads.l9;
import app.ads.lo1;
import app.ads.oo1;
import app.ads.s00;
import app.ads.so1;
import app.ads.wu0;
import app.ads.xo1;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.ads.bridge.m_2;
import app.ads.model.TaskDispatcher;

import com.dravenix.pointerestpro.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.tasks.Task;

import d3.f0_2;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ExecutorService;

import n4.n;

public final class AdManager implements b41, so1 {

    public static AdManager instance;
    public boolean loaded;

    /**
     * Lock object, or the loaded ad.
     */
    public Object lock;
    public Object holder;

    /**
     * getInstance
     * Returns the shared instance, creating it on first use.
     * @return the shared AdManager.
     */
    public static synchronized AdManager getInstance() {
        // Mode 0 only sets loaded to false, so lock and holder start null; AdLoadCallback later
        // fills lock and loadInterstitial fills holder.
        if (instance == null) instance = new AdManager(0);
        return instance;
    }

    // The mode selects which fields are initialised.
    public AdManager(int mode) {
        // Modes 1 and 5 create the monitor that initialize, the listener methods, enqueue and
        // processQueue synchronize on. Mode 2 puts cw.a into holder, and any other value, 0
        // included, leaves lock and holder null.
        switch (mode) {
            case 1:
                this.lock = new Object();
                this.holder = null;
                this.loaded = false;
                break;
            case 2:
                this.holder = cw.a;
                break;
            case 5:
                this.lock = new Object();
                break;
            default:
                this.loaded = false;
                break;
        }
    }

    @Override
    public final List a(int kind, s00 input, int[] values) {
        // Here lock and holder are read as xo1 and oo1, so this method needs an instance whose
        // fields hold those types.
        xo1 target = (xo1) this.lock;
        oo1 options = (oo1) this.holder;
        boolean flag = this.loaded;
        fo1 factory = new fo1(target);
        b11 builder = e11.m();
        int index = 0;
        // The loop adds a single lo1 built from values[0] and returns on its second pass, so
        // values needs at least one element and the list has exactly one; input is checked for
        // null before the add.
        while (true) {
            Objects.requireNonNull(input);
            if (index > 0) {
                return builder.e();
            }
            builder.a(new lo1(kind, input, index, options, values[index], flag, factory));
            index++;
        }
    }

    public final void loadInterstitial(Context context) {
        // The application context is captured for the reload, so the Runnable keeps no reference
        // to the passed context, which may be an Activity.
        final Context appContext = context.getApplicationContext();
        // The Runnable is made only when holder is empty; a holder that already has an object
        // keeps it.
        if (this.holder == null) {
            // AdCallback runs holder when a shown interstitial is dismissed: the next one is
            // loaded then.
            this.holder = new Runnable() {
                @Override
                public void run() {
                    loaded = false;
                    loadInterstitial(appContext);
                }
            };
        }
        try {
            TaskDispatcher requestBuilder = new TaskDispatcher(11);
            AdRequest request = new AdRequest(requestBuilder);
            // The ad unit id comes from the string resources; the result arrives later on
            // AdLoadCallback, which stores the ad in lock and sets loaded.
            InterstitialAd.load(context, context.getString(R.string.interstitial_ad_unit_id), request, new AdLoadCallback(this));
        } catch (Throwable ex) {
            // Any Throwable from the request is rethrown as is, checked or not, without wrapping.
            throw rethrow(ex);
        }
    }

    /** Preloads the interstitial for the screens that show it, unless one is ready. */
    public final void init(Activity activity) {
        // loaded is set by AdLoadCallback.onAdLoaded and cleared on load failure or by the reload
        // Runnable.
        if (!this.loaded) {
            loadInterstitial(activity);
        }
    }

    public final void initialize(Context context) {
        // Synchronizes on lock, so lock must be non-null, as modes 1 and 5 make it. Here loaded
        // means the lifecycle registration is done, which makes later calls no-ops.
        synchronized (this.lock) {
            if (!this.loaded) {
                Context applicationContext = context.getApplicationContext();
                Application application;
                // Falls back to the passed context when it has no application context; if neither
                // is an Application, the method logs and returns with loaded still false, so a
                // later call can retry.
                if (applicationContext == null) {
                    applicationContext = context;
                }
                if (applicationContext instanceof Application) {
                    application = (Application) applicationContext;
                } else {
                    application = null;
                }
                if (application == null) {
                    f0_2.j("Can not cast Context to Application");
                    return;
                }
                if (this.holder == null) {
                    this.holder = new if_();
                }
                if_ tracker = (if_) this.holder;
                // A is set only after registration, so one if_ is registered with the Application
                // at most once; a passed Activity is handed to tracker.a first.
                if (!tracker.A) {
                    application.registerActivityLifecycleCallbacks(tracker);
                    if (context instanceof Activity) {
                        tracker.a((Activity) context);
                    }
                    tracker.t = application;
                    ej enableLifecycleCallbackPreId = jj.F0;
                    tracker.B = (Long) m_2.d.c.a(enableLifecycleCallbackPreId);
                    tracker.A = true;
                }
                this.loaded = true;
            }
        }
    }

    public final void addLifecycleListener(jf lifecycleCallbacks) {
        synchronized (this.lock) {
            if (this.holder == null) {
                this.holder = new if_();
            }
            if_ tracker = (if_) this.holder;
            // Both lock and the if_'s u monitor are held, in that order, and
            // removeLifecycleListener takes them in the same order.
            synchronized (tracker.u) {
                tracker.x.add(lifecycleCallbacks);
            }
        }
    }

    public final void removeLifecycleListener(jf lifecycleCallbacks) {
        synchronized (this.lock) {
            if_ tracker = (if_) this.holder;
            // With no if_ created yet there is nothing to remove, and none is created.
            if (tracker == null) {
                return;
            }
            synchronized (tracker.u) {
                tracker.x.remove(lifecycleCallbacks);
            }
        }
    }

    public final void enqueue(n runnable) {
        synchronized (this.lock) {
            if (this.holder == null) {
                // holder becomes an ArrayDeque on first use, so the queue methods must not share
                // an instance whose holder holds another type.
                this.holder = new ArrayDeque<>();
            }
            ((Queue) this.holder).add(runnable);
        }
    }

    public final void processQueue(Task task) {
        synchronized (this.lock) {
            // Here loaded marks a drain in progress. Example: if two threads call at once, the
            // second sees loaded true and returns, and the items queued meanwhile run with the
            // first caller's task, not its own.
            if (this.holder == null || this.loaded) {
                return;
            }
            this.loaded = true;
        }
        while (true) {
            n runnable;
            // Each item is polled under lock but run outside it, so other threads can enqueue
            // during a run and this same loop picks those items up.
            synchronized (this.lock) {
                runnable = (n) ((Queue) this.holder).poll();
                if (runnable == null) {
                    // loaded is cleared in the same locked step that found the queue empty, so
                    // anything enqueued after this is run only by a later processQueue call.
                    this.loaded = false;
                    return;
                }
            }
            // If runnable.a throws, the exception leaves the method with loaded still true, and
            // later calls then return without draining.
            runnable.a(task);
        }
    }

    public final Activity getCurrentActivity() {
        synchronized (this.lock) {
            if_ tracker = (if_) this.holder;
            if (tracker == null) {
                return null;
            }
            return tracker.s;
        }
    }

    public AdManager(Context context) {
        super();
        // cw.a is cast to ExecutorService below, so it must be one.
        this.holder = cw.a;
        jj.c(context);
        ej enableServiceStatsPreId = jj.T7;
        // When the jj.T7 flag is true, an ep task built from this and context is handed to that
        // executor; otherwise loadClearcut runs on the calling thread.
        if (((Boolean) m_2.d.c.a(enableServiceStatsPreId)).booleanValue()) {
            ((ExecutorService) this.holder).execute(new ep(this, context, 11));
        } else {
            loadClearcut(context);
        }
    }

    public AdManager(Object storage, Object currentActivity, boolean isActivityChangingConfigurations) {
        super();
        // Stores the three values as given; d and v read lock as av0 and holder as wu0, and loaded
        // decides whether av0.g is called.
        this.lock = storage;
        this.holder = currentActivity;
        this.loaded = isActivityChangingConfigurations;
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    @Override
    public final void d(Object result) {
        av0 handler = (av0) this.lock;
        wu0 cnt = (wu0) this.holder;

        // result is not read; cnt is marked with true and passed to handler before the optional g
        // call.
        cnt.c(true);
        handler.a(cnt);
        if (this.loaded) {
            ((av0) this.lock).g();
        }
    }

    @Override
    public final void v(Throwable th) {
        wu0 cnt = (wu0) this.holder;

        // th is not read; nothing happens unless cnt.e() returns true, and then the steps match d
        // with false in place of true.
        if (cnt.e()) {
            av0 handler = (av0) this.lock;

            cnt.c(false);
            handler.a(cnt);
            if (this.loaded) {
                ((av0) this.lock).g();
            }
        }
    }

    public final void loadClearcut(Context context) {
        ej clearcutTablePreId = jj.F3;
        // Nothing is loaded unless the jj.F3 flag is true; loaded becomes true only after y2
        // succeeds.
        if ((Boolean) m_2.d.c.a(clearcutTablePreId)) {
            try {
                l9 localScionApi;
                try {
                    DynamiteModule module;
                    try {
                        // PREFER_REMOTE favours the remotely provided module over a local copy;
                        // load and instantiate failures are wrapped in hw so that the outer catch
                        // logs them.
                        module = DynamiteModule.load(context, DynamiteModule.PREFER_REMOTE, "com.google.android.gms.ads.dynamite");
                    } catch (Exception e) {
                        throw new hw(e);
                    }
                    IBinder binder = module.instantiate("com.google.android.gms.ads.clearcut.DynamiteClearcutLogger");
                    // With a null binder, lock is set to null and the y2 call throws
                    // NullPointerException, which the outer catch logs, so loaded stays false.
                    if (binder == null) {
                        localScionApi = null;
                    } else {
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut");
                        // A binder from the same process yields its local l9 object; otherwise j9
                        // wraps the binder.
                        localScionApi = localInterface instanceof l9 ? (l9) localInterface : new j9(binder);
                    }
                } catch (Exception e) {
                    throw new hw(e);
                }
                // lock is assigned before y2, so after a RemoteException it holds the interface
                // while loaded stays false.
                this.lock = localScionApi;
                IObjectWrapper wrappedContext = ObjectWrapper.wrap(context);
                ((j9) localScionApi).y2(wrappedContext);
                this.loaded = true;
            } catch (hw | RemoteException | NullPointerException e) {
                f0_2.e("Cannot dynamite load clearcut");
            }
        }
    }

    // Rethrows the exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the Throwable is thrown unchanged; callers write
        // throw rethrow(...) only so the compiler treats the branch as ending.
        throw (T) thrown;
    }
}
