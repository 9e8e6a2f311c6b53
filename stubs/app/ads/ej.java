package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a flag with its default value.
 */
public class ej {
    public final String name;
    public final Object defaultValue;

    public ej(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
