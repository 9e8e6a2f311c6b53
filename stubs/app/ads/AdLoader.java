package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK (not served) loader that the merged receiver's kind 5
 * starts.
 */
public interface AdLoader {
    void load();
}
