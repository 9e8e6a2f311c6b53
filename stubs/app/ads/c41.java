package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a future already failed with the given exception.
 */
public final class c41 implements g41 {
    private final Throwable error;

    public c41(Throwable error) {
        this.error = error;
    }

    @Override
    public Throwable failure() {
        return error;
    }
}
