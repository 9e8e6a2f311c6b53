package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a flag with its default value, made by d (a number) or m (a switch).
 */
public class vj extends ej {
    public vj(String name, Object defaultValue) {
        super(name, defaultValue);
    }

    public static vj d(String name, long defaultValue) {
        return new vj(name, defaultValue);
    }

    public static vj m(String name, boolean defaultValue) {
        return new vj(name, defaultValue);
    }
}
