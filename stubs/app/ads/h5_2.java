package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK (not served) callback that hands on a subscriber.
 */
public interface h5_2 {
    void f(j5_2 subscriber);
}
