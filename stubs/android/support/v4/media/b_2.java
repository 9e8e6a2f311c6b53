package android.support.v4.media;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the client's API broker,
 * which holds the in-app ad creator (a) and its other providers. d reports that a request fell
 * back for want of an ads service; with no service to report to, it is logged.
 */
public final class b_2 {
    public final Object a;
    public final Object[] providers;

    public b_2(Object creator, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh) {
        this.a = creator;
        this.providers = new Object[] {second, third, fourth, fifth, sixth, seventh};
    }

    public static void d(Context context, String flow) {
        Log.i("Ads", "No ads service: the " + flow + " request falls back in " + context.getPackageName());
    }
}
