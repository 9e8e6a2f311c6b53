package app.ads;

/**
 * The app's flag: true until the dashboard has asked the server for the latest version in this
 * process.
 */
public final class VersionCheck {

    public static boolean pending = true;
}
