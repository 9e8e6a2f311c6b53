package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a client's hello message: its package name and app info.
 */
public final class ClientInfo extends MessageBuilder.Message {
    public String packageName = "";
    public AppInfo appInfo;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new ClientInfo());
    }

    public static void setPackageName(ClientInfo info, String packageName) {
        info.packageName = packageName;
    }

    public static void setAppInfo(ClientInfo info, AppInfo appInfo) {
        info.appInfo = appInfo;
    }

    /** Marks the optional fields as set to their defaults; ClientInfo has none. */
    public static void applyDefaults(ClientInfo info) {
    }
}
