package app.ads;

import android.content.Context;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the SDK's flags, all at their defaults (off).
 */
public final class jj {
    public static final ej F0 = new ej("enableLifecycleCallbackPreId", 0L);
    public static final ej F3 = new ej("clearcutTablePreId", false);
    public static final ej T7 = new ej("enableServiceStatsPreId", false);
    public static final ej q6 = new ej("gads:content_fetchers", "");

    public static void c(Context context) {
    }
}
