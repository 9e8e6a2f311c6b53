package app.widgets;

/**
 * Stand-in for appcompat's auto night mode manager, which appcompat keeps package-private; the
 * merged receiver's kind 0 asks it to sync on a time or power change.
 */
public interface SyncWorker {
    void performSync();
}
