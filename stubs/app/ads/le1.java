package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a protocol message's layout: its default instance, field info and objects.
 */
public final class le1 {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public le1(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
