package androidx.work.impl.model;

/**
 * Stand-in for WorkManager's Preference row (work-runtime is not served): a key and its value.
 */
public final class Preference {
    public final String key;
    public final Long value;

    public Preference(String key, Long value) {
        this.key = key;
        this.value = value;
    }
}
