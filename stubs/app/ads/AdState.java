package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK (not served) state holder; the merged receiver's kind 6
 * sets its state.
 */
public interface AdState {
    void setState(int state);
}
