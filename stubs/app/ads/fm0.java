package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the callback told of a
 * content loader's outcome; it keeps the result or the failure.
 */
public final class fm0 implements b41 {
    public final Object owner;
    public final int kind;
    public Object result;
    public Throwable failure;

    public fm0(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void d(Object result) {
        this.result = result;
    }

    @Override
    public void v(Throwable th) {
        this.failure = th;
    }
}
