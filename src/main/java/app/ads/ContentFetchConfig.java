/*
 * Holds six named settings with their defaults: five long values built with vj.d, such as
 * fingerprint number 10 and minimum content length 11, and one boolean built with vj.m that
 * defaults to true.
 */
package app.ads;

import app.ads.vj;

public abstract class ContentFetchConfig {
    public static final vj contentAgeWeight = vj.d("gads:content_age_weight", 1L);
    public static final vj enableContentFetching = vj.m("gads:enable_content_fetching", true);
    public static final vj fingerprintNumber = vj.d("gads:fingerprint_number", 10L);
    public static final vj contentLengthWeight = vj.d("gads:content_length_weight", 1L);
    public static final vj minContentLength = vj.d("gads:min_content_len", 11L);
    public static final vj sleepSeconds = vj.d("gads:sleep_sec", 10L);
}
