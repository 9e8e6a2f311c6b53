package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK (not served) task posted to a container; running it
 * records its kind on the container.
 */
public class AdTask implements Runnable {
    public final AdContainer container;
    public final int kind;

    public AdTask(AdContainer container, int kind) {
        this.container = container;
        this.kind = kind;
    }

    @Override
    public void run() {
        container.lastTask = kind;
    }
}
