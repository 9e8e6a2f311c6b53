package shared;

/**
 * Stand-in for a Firebase Analytics internal (measurement is not served): the check made before
 * the referrer flag is read. There is nothing to check here.
 */
public final class ReferrerFlag {
    public static void check() {
    }
}
