package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the runner that hands a remote call's completion to its callback.
 */
public class CallbackRunner {
    public final CallData call;
    public final CompletionCallback callback;
    public final int kind;

    public CallbackRunner(CallData call, CompletionCallback callback, int kind) {
        this.call = call;
        this.callback = callback;
        this.kind = kind;
    }
}
