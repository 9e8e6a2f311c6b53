/*
 * Stores Subscription records in the subscription table and reads them back. The insert method
 * turns the model's booleans into 1 or 0 and its end date into text with DateUtils.format. The
 * getAll method parses that text with DateUtils.parse and rebuilds one Subscription per row. The
 * clearTable override deletes every row with the same rule for its result as the inherited
 * version.
 */
package app.database;

import app.ads.InterestDatabaseHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import app.data.Subscription;
import app.misc.DateTime;
import app.misc.DateUtils;

public final class SubscriptionDao extends TableDao {


    public SubscriptionDao() {
        super("subscription");


    }
    /**
     * Deletes all rows, since an empty where clause matches every row. The result is true only
     * when exactly one row was removed: clearing a table of 2 rows returns false, and so does
     * clearing an empty one.
     */
    @Override
    public final boolean clearTable(InterestDatabaseHelper databaseHelper) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        int count = db.delete(this.tableName, "", null);
        boolean cleared = count == 1;
        db.close();
        return cleared;
    }

    /**
     * The column name subcription_end is used exactly as it is spelled here and in getAll. Insert
     * failures are printed, not thrown.
     */
    public final void insert(InterestDatabaseHelper databaseHelper, Subscription sub) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", Integer.valueOf(sub.id));
        values.put("subcription_end", DateUtils.format(sub.subscriptionEnd));
        values.put("is_active", Integer.valueOf(sub.active ? 1 : 0));
        values.put("is_trial", Integer.valueOf(sub.trial ? 1 : 0));
        values.put("created_at", sub.createdAt.toString());
        values.put("updated_at", sub.updatedAt.toString());
        try {
            db.insert(this.tableName, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one Subscription per row. A subcription_end value that DateUtils.parse cannot read
     * ends the method with a ParseException. Only the value 1 in is_active or is_trial reads as
     * true, and an empty table gives an empty list.
     */
    public final ArrayList getAll(InterestDatabaseHelper databaseHelper)
        throws ParseException {
        SQLiteDatabase sqLite;
        Cursor cursor;
        long id;
        int id_;
        int user_id;
        Date subscription_end;
        boolean active;
        boolean trial;
        int synced;
        DateTime created_at;
        DateTime updated_at;
        ArrayList users = new ArrayList();
        String selectQuery = new StringBuilder("SELECT  * FROM ").append(this.tableName).toString();
        Log.d("PO_CALC_PRO", selectQuery);
        sqLite = databaseHelper.getReadableDatabase();
        cursor = sqLite.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                id = cursor.getLong(cursor.getColumnIndex("local_id"));
                id_ = cursor.getInt(cursor.getColumnIndex("id"));
                user_id = cursor.getInt(cursor.getColumnIndex("user_id"));
                subscription_end = DateUtils.parse(cursor.getString(cursor.getColumnIndex("subcription_end")));
                int active_ = cursor.getInt(cursor.getColumnIndex("is_active"));
                if (active_ == 1) {
                    active= true;
                } else {
                    active= false;
                }
                int trial_ = cursor.getInt(cursor.getColumnIndex("is_trial"));
                if (trial_ == 1) {
                    trial= true;
                } else {
                    trial= false;
                }
                synced = cursor.getInt(cursor.getColumnIndex("synced"));
                created_at = new DateTime(cursor.getString(cursor.getColumnIndex("created_at")));
                updated_at = new DateTime(cursor.getString(cursor.getColumnIndex("updated_at")));
                users.add(new Subscription(id_, subscription_end, trial, active,created_at,updated_at));
            } while(cursor.moveToNext());
        }
        sqLite.close();
        return users;
    }
}
