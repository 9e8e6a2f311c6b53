package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a future set from outside: to a value, an exception, or cancelled; the first outcome
 * stays.
 */
public class ResultFuture {
    public boolean done;
    public boolean cancelled;
    public Object value;
    public Throwable exception;

    public synchronized boolean cancel(boolean mayInterrupt) {
        if (done) {
            return false;
        }
        cancelled = done = true;
        return true;
    }

    public synchronized boolean set(Object result) {
        if (done) {
            return false;
        }
        value = result;
        done = true;
        return true;
    }

    public synchronized boolean setException(Throwable error) {
        if (done) {
            return false;
        }
        exception = error;
        done = true;
        return true;
    }
}
