package app.platform;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import com.google.android.gms.common.util.PlatformVersion;

/**
 * This class provides wrapper functions for common system signatures
 */
public final class PackageHelper
{
    public final Context context;

    public PackageHelper(Context context)
    {
        this.context = context;
    }

    /**
     * Function to check whether a package has been granted a permission
     *
     * @param permissionName the permission to check
     * @param packageName    the package name associated with permission
     * @return the package manager's permission check result
     */
    public final int hasPermission(String permissionName, String packageName)
    {
        // Returns the raw PackageManager result, PERMISSION_GRANTED or PERMISSION_DENIED, rather
        // than a boolean.
        return (context.getPackageManager().checkPermission(permissionName, packageName));
    }

    /**
     * Function to return the main information associated with the global
     * application object
     *
     * @param packageName the package name to find
     * @param flags       the information to retrieve
     * @return the application info
     */
    public final ApplicationInfo fetchApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException
    {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    /**
     * Function to return the label of an application
     *
     * @param packageName the package name to find
     * @return the application label
     */
    public final CharSequence fetchAppLabel(String packageName) throws PackageManager.NameNotFoundException
    {
        // The info is fetched with flags 0 only to get the label. An unknown package throws
        // NameNotFoundException before any label lookup.
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    /**
     * Function to retrieve package information associated with the package information
     *
     * @param packageName the package name to find
     * @param flags       flags to retrieve
     * @return the package information
     */
    public final PackageInfo fetchPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException
    {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * Function to check whether the calling application is an instant app
     *
     * @return the result from checking cache or direct access
     */
    public final boolean isCallerInstantApp()
    {
        boolean instantApp = false;
        // Outside a binder transaction getCallingUid returns this process's own uid, so local
        // calls also take the cached per-context check.
        if (Binder.getCallingUid() == Process.myUid()) {
            instantApp = InstantAppChecker.isInstantApp(context);
        } else if (PlatformVersion.isAtLeastO()) {
            String packageName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            // getNameForUid returns null for an unknown uid, which counts as not an instant app.
            instantApp = (packageName != null)
                ? context.getPackageManager().isInstantApp(packageName)
                : false;
        }

        return instantApp;
    }
}
