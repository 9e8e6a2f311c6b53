// Stand-in for the Google Mobile Ads SDK's internal helper of its offline-signal database (the SDK
// is not served). Only the call InterestDatabaseHelper's SDK kind (type 0) makes.
package o7;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public final class f_2 {
    /** Adds the statistic row name with the value 0. */
    public static void w0(SQLiteDatabase db, String name) {
        ContentValues values = new ContentValues();
        values.put("statistic_name", name);
        values.put("value", 0);
        db.insert("offline_signal_statistics", null, values);
    }
}
