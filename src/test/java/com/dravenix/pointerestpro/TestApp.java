package com.dravenix.pointerestpro;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.ads.InterestDatabaseHelper;
import app.data.Subscription;
import app.database.SubscriptionDao;
import app.misc.DateTime;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the process start Android does, a stored subscription, and waiting for replies that come from other threads. */
public final class TestApp {

    private TestApp() {
    }

    /**
     * Creates the manifest's content providers (FirebaseInitProvider among them), as Android does at process start;
     * Firebase's apps from an earlier test's process are dropped first.
     */
    public static Application start() throws Exception {
        FirebaseApp.clearInstancesForTest();
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        return app;
    }

    /** Runs the main looper until the condition holds (network replies and threads finish elsewhere); false after 15 s. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Stores a subscription row that ends the given number of days from now. */
    public static void subscribe(Context context, int days) {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DATE, days);
        new SubscriptionDao().insert(new InterestDatabaseHelper(context, 1),
                new Subscription(1, end.getTime(), true, true, new DateTime(), new DateTime()));
    }
}
