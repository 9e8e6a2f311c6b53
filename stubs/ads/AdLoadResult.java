package ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the answer to a banner
 * request sent by an AdLoaderClient.
 */
public final class AdLoadResult {
    public final String format;

    public AdLoadResult(String format) {
        this.format = format;
    }
}
