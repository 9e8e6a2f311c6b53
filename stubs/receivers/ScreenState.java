package receivers;

/**
 * Stand-in for an SDK (not served) record of whether the screen is in use; the merged receiver's
 * kind 4 sets it on unlock and screen off.
 */
public class ScreenState {
    public boolean interactive = true;
}
