package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the activity-lifecycle tracker: it keeps the current activity (s).
 */
public class if_ implements Application.ActivityLifecycleCallbacks {
    public Activity s;
    public Application t;
    public final Object u = new Object();
    public final List<jf> x = new ArrayList<>();
    public boolean A;
    public Long B;

    public void a(Activity activity) {
        synchronized (u) {
            s = activity;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        a(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        a(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        a(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (u) {
            if (s == activity) {
                s = null;
            }
        }
    }
}
