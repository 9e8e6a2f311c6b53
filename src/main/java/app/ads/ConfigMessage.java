/*
 * Message type with an enabled flag and an int limit; each static setter also ORs its field's bit
 * into bitField0_. A single DEFAULT_INSTANCE is created and passed to bd1.l when the class loads.
 * o() maps an operation code to the byte 1, an le1 built from the default instance, a new
 * instance, a new aj builder or the default instance itself.
 */
package app.ads;

import app.ads.aj;
import app.ads.bd1;
import app.ads.le1;

public final class ConfigMessage extends bd1 {
    private int bitField0_;
    private static final ConfigMessage DEFAULT_INSTANCE;
    private boolean enabled_;
    private int limit_;

    @Override
    public final Object o(int i, Object obj) {
        // The code is shifted down by one, so i = 1 returns the byte 1 and i = 4 a new instance; i
        // = 2 and any unlisted code return null. Calling setEnabled and then setLimit leaves
        // bitField0_ at 3.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new le1(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ConfigMessage();
            case 4:
                return new aj();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static aj newBuilder() {
        return (aj) DEFAULT_INSTANCE.n();
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setEnabled(ConfigMessage configMessage, boolean enabled) {
        configMessage.bitField0_ |= 1;
        configMessage.enabled_ = enabled;
    }

    public static void setLimit(ConfigMessage configMessage, int limit) {
        configMessage.bitField0_ |= 2;
        configMessage.limit_ = limit;
    }

    static {
        ConfigMessage defaultInstance = new ConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        bd1.l(ConfigMessage.class, defaultInstance);
    }

    public final boolean isEnabled() {
        return this.enabled_;
    }
}
