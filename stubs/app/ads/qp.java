package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the fallback that asks a fetcher for the request once the previous attempt failed.
 */
public final class qp {
    public final gh1 fetcher;
    public final ct request;
    public final int kind;

    public qp(gh1 fetcher, ct request, int kind) {
        this.fetcher = fetcher;
        this.request = request;
        this.kind = kind;
    }

    public g41 apply() {
        return fetcher.fetch(request);
    }
}
