package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): one loader of its bundled media player's composite loader, with its buffered positions.
 */
public interface BufferedLoader {
    void advanceTo(long position);

    long getMinPosition();

    long getMinBuffered();

    boolean advanceUntil(long targetBuffered);

    boolean hasPending();
}
