package adloader;

import ads.AdLoadResult;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the client that builds
 * ad requests of a format. With no ad service, a request answers with no ad.
 */
public class AdLoaderClient {
    public Object source;

    public PendingRequest createRequest(Object source, Object options, String format, Object extras, Object listener) {
        return new PendingRequest(format);
    }

    public static final class PendingRequest {
        private final String format;

        PendingRequest(String format) {
            this.format = format;
        }

        public AdLoadResult send() {
            return new AdLoadResult(format);
        }
    }
}
