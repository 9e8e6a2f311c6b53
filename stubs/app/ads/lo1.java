package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): one request made by a so1 factory.
 */
public class lo1 {
    public final int kind;
    public final s00 input;
    public final int index;
    public final oo1 options;
    public final int value;
    public final boolean flag;
    public final fo1 factory;

    public lo1(int kind, s00 input, int index, oo1 options, int value, boolean flag, fo1 factory) {
        this.kind = kind;
        this.input = input;
        this.index = index;
        this.options = options;
        this.value = value;
        this.flag = flag;
        this.factory = factory;
    }
}
