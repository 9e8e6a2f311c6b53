package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the bundled media player's component listener; s is its player, whose p is the analytics
 * collector.
 */
public class yh1 {
    public Player s;

    public static class Player {
        public Object p;
    }
}
