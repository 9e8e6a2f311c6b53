package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a proxy to a remote listener: obtainCall starts a call, transact sends it with a code and
 * its callback. There is no remote side here, so the last call sent is kept.
 */
public class RemoteListenerProxy {
    public int lastCode;
    public Object lastCallback;

    public CallData obtainCall() {
        return new CallData();
    }

    public void transact(CallData call, int code, Object callback) {
        lastCode = code;
        lastCallback = callback;
    }
}
