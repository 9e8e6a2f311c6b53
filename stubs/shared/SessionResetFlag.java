package shared;

/**
 * Stand-in for a Firebase Analytics internal (measurement is not served): the check made before
 * the session-reset flag is read. There is nothing to check here.
 */
public final class SessionResetFlag {
    public static void check() {
    }
}
