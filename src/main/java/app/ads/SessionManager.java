package app.ads;

import android.content.Context;

import java.text.ParseException;

import coroutine.context.ContextKey;

/**
 * Keeps the path of the user's saved avatar picture in the app's preferences ("" when there is
 * none). The shrinker merged the coroutine interceptor's key into this class: KEY is that key.
 */
public final class SessionManager implements ContextKey {
    public static final String PREFERENCES = "user.prefrence";
    public static final String AVATAR_PATH = "avatar_path";

    public static final SessionManager KEY = new SessionManager();

    private static SessionManager instance;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public final String getAvatarPath(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(AVATAR_PATH, "");
    }

    public final void setAvatarPath(Context context, String path) throws ParseException {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(AVATAR_PATH, path).apply();
    }

    /** A new registration starts with the given avatar path (none: ""). */
    public final void setupSession(Context context, String path) throws ParseException { setAvatarPath(context, path); }
}
