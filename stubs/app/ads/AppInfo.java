package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the app part of a client's hello message: its name.
 */
public final class AppInfo extends MessageBuilder.Message {
    public String name = "";

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new AppInfo());
    }

    public static void setName(AppInfo info, String name) {
        info.name = name;
    }

    /** Marks the optional fields as set to their defaults; AppInfo has none. */
    public static void applyDefaults(AppInfo info) {
    }
}
