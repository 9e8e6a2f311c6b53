package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the outcome of a request (c records success; e tells whether it is still open).
 */
public class wu0 {
    public boolean done;
    public boolean success;

    public void c(boolean success) {
        this.success = success;
        this.done = true;
    }

    public boolean e() {
        return !done;
    }
}
