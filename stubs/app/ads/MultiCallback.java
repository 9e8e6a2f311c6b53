package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the callback of a remote call (call, the context it runs in, its kind); the string
 * splitter is handed one too.
 */
public class MultiCallback {
    public final CallData call;
    public final ExecutionContext context;
    public final int kind;

    public MultiCallback(CallData call, ExecutionContext context, int kind) {
        this.call = call;
        this.context = context;
        this.kind = kind;
    }
}
