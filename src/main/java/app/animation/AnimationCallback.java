/*
 * Declares the two hooks, onStart and onEnd, that an animation callback implements.
 */
package app.animation;

public interface AnimationCallback {
    void onStart();

    void onEnd();
}
