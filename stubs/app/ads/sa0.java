package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): an event dispatcher of the SDK's bundled media player; u is the listener it reports to,
 * and i() is the step its runnables take, which has nothing to do without the player.
 */
public class sa0 {
    public Object u;

    public void i() {
    }
}
