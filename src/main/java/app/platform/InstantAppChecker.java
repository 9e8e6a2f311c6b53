package app.platform;

import android.content.Context;
import android.content.res.Configuration;

import com.google.android.gms.common.util.PlatformVersion;

/**
 * Utility class for common platform specific APIs
 */
public abstract class InstantAppChecker
{
    public static Context appContext;
    public static Boolean cachedInstantApp;

    /**
     * Function to merge colour mode
     *
     * @param v1  configuration 1
     * @param v2  configuration 2
     * @param dst configuration receiving the colour mode bits of v2 that differ from v1
     */
    public static void mergeColorMode(Configuration v1, Configuration v2, Configuration dst)
    {
        // Mask 3 selects bits 0-1 and mask 3*4 = 12 selects bits 2-3, and each pair is handled
        // separately. A pair is copied only when v1 and v2 differ in it. The OR never clears bits
        // already set in dst.
        if ((v1.colorMode & 3) != (v2.colorMode & 3)) {
            dst.colorMode |= v2.colorMode & 3;
        }
        if ((v1.colorMode & 3*4) != (v2.colorMode & 3*4)) {
            dst.colorMode |= v2.colorMode & 3*4;
        }
    }

    /**
     * Function to check whether the application is an instant app, cached per application context
     *
     * @param context the context of the application
     * @return true if the application is an instant app else false
     */
    public static synchronized boolean isInstantApp(Context context)
    {
        Context appContext = context.getApplicationContext();

        // The cached answer is reused only for the same application context instance. Any other
        // context recomputes it.
        if (InstantAppChecker.appContext != null &&
            cachedInstantApp != null &&
            InstantAppChecker.appContext == appContext)
        {
            return cachedInstantApp;
        }


        cachedInstantApp = null;
        if (PlatformVersion.isAtLeastO()) {
            cachedInstantApp = appContext.getPackageManager().isInstantApp();
        } else {
            try {
                // When isAtLeastO is false, finding this runtime class on the class loader counts
                // as being an instant app.
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedInstantApp = true;
            } catch (ClassNotFoundException e) {
                cachedInstantApp = false;
            }
        }
        InstantAppChecker.appContext = appContext;

        return cachedInstantApp;
    }
}
