package app.ads;

/**
 * Stand-in for a subscriber type of the Google Mobile Ads SDK (not served).
 */
public interface j5_2 {
}
