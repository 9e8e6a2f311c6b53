package androidx.work.impl;

import androidx.work.impl.model.PreferenceDao;

/**
 * Stand-in for WorkManager's WorkDatabase (work-runtime is not served): its preference table, held
 * in memory; transactions have nothing to commit.
 */
public class WorkDatabase {
    private final PreferenceDao preferenceDao = new PreferenceDao();

    public PreferenceDao preferenceDao() {
        return preferenceDao;
    }

    public void beginTransaction() {
    }

    public void setTransactionSuccessful() {
    }

    public void endTransaction() {
    }
}
