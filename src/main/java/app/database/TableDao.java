/*
 * Base class for the table access objects; each subclass passes its table name to the constructor,
 * and every query builds its SQL from that name.
 */
package app.database;

import app.ads.InterestDatabaseHelper;

import android.database.sqlite.SQLiteDatabase;

public abstract class TableDao {
    public String tableName;
    public boolean clearTable(InterestDatabaseHelper databaseHelper)
    {
        boolean output;
        SQLiteDatabase sqLite = databaseHelper.getWritableDatabase();
        // An empty where clause deletes every row, and true is returned only when exactly one row
        // was removed.
        int rows_affected = sqLite.delete(this.tableName, "", null);
        if (rows_affected == 1) {
            output = true;
        } else {
            output = false;
        }
        sqLite.close();
        return output;

    }
    public TableDao( String tableName) {
       this.tableName=tableName;
    }

}
