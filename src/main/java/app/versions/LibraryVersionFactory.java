/*
 * Firebase component factory that builds a LibraryVersion whose name is the stored key and whose
 * version is read from the running app or device when create is called. create gets the Context
 * from the component container and branches on the code held by the extractor to pick one probe:
 * target SDK, minimum SDK, device form factor, or installer package name. Each call probes again,
 * and nothing is cached between calls.
 */
package app.versions;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor;

/**
 * Based on configuration provides a library version.
 */
public final class LibraryVersionFactory implements ComponentFactory {

    /**
     * Used unchanged as the library name of every version this factory creates.
     */
    public final String key;
    public final VersionExtractor source;

    @Override
    public final Object create(ComponentContainer container) {
        LibraryVersion libraryVersion;
        String str = this.key;
        VersionExtractor extractor = this.source;
        Context context = container.get(Context.class);
        // The extractor must be an i2.b_2, or this cast throws ClassCastException; its s field
        // picks the probe, and any code other than 12, 13 or 14 falls to the installer lookup.
        switch (((i2.b_2) extractor).s) {
            case 12:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // A missing ApplicationInfo gives an empty version rather than a failure.
                String valueOf = applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                libraryVersion = new LibraryVersion(str, valueOf);
                break;
            case 13:
                // ApplicationInfo.minSdkVersion exists only from API 24, so older devices report
                // an empty version.
                libraryVersion = new LibraryVersion(str, Build.VERSION.SDK_INT >= 24 ? String.valueOf(context.getApplicationInfo().minSdkVersion) : "");
                break;
            case 14:
                int i = Build.VERSION.SDK_INT;
                String str2 = "";
                // Features are tested in a fixed order, each gated on the API level that defined
                // it, and the first match wins; for example, on API 23 a device reporting watch
                // but not television gets "watch" and automotive is never asked, and with no match
                // the version stays empty.
                boolean hasSystemFeature = context.getPackageManager().hasSystemFeature("android.hardware.type.television");
                if (hasSystemFeature) {
                    str2 = "tv";
                } else if (i >= 20) {
                    boolean hasSystemFeature2 = context.getPackageManager().hasSystemFeature("android.hardware.type.watch");
                    if (hasSystemFeature2) {
                        str2 = "watch";
                    } else if (i >= 23) {
                        boolean hasSystemFeature3 = context.getPackageManager().hasSystemFeature("android.hardware.type.automotive");
                        if (hasSystemFeature3) {
                            str2 = "auto";
                        } else if (i >= 26) {
                            boolean isEmbedded = context.getPackageManager().hasSystemFeature("android.hardware.type.embedded");
                            if (isEmbedded) {
                                str2 = "embedded";
                            }
                        }
                    }
                }
                libraryVersion = new LibraryVersion(str, str2);
                break;
            default:
                // When no installer is recorded, the version is "". Otherwise the name goes
                // through the registrar's safe-value step first: spaces and slashes become '_'.
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                if (installerPackageName != null) {
                    installerPackageName = installerPackageName.replace(' ', '_').replace('/', '_');
                } else {
                    installerPackageName = "";
                }
                libraryVersion = new LibraryVersion(str, installerPackageName);
                break;
        }
        return libraryVersion;
    }

    /**
     * Nothing is checked here: a null key fails only later, when create passes it to
     * LibraryVersion, and a null source fails when create reads its code.
     */
    public LibraryVersionFactory(String str, VersionExtractor source) {
        this.key = str;
        this.source = source;
    }
}
