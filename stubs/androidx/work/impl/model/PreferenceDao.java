package androidx.work.impl.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for WorkManager's PreferenceDao (work-runtime is not served): the preference rows, held
 * in memory.
 */
public class PreferenceDao {
    private final Map<String, Long> values = new HashMap<>();

    public Long getLongValue(String key) {
        return values.get(key);
    }

    public void insertPreference(Preference preference) {
        values.put(preference.key, preference.value);
    }
}
