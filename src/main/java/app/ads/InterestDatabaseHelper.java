/*
 * SQLiteOpenHelper for one of two separate databases, chosen by databaseType. Type 1 opens a
 * version-29 file holding the interests table, the InterestTable and UserDao tables, and the
 * account, device, scheme and subscription tables. Any other type opens a version-1 file holding
 * two offline-signal tables. The insert and find methods read and write only interests and
 * kvp_interests, so they rely on a type-1 helper. Dates are formatted with DateUtils2 on write and
 * parsed back on read, and each query method closes its cursor before returning.
 */
package app.ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.data.InterestRecord;
import app.data.RateLookup;
import app.database.InterestTable;
import app.database.UserDao;
import app.misc.CalendarDate;
import app.misc.DateUtils;
import app.misc.DateUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class InterestDatabaseHelper extends SQLiteOpenHelper {
    public final int databaseType;

    public InterestDatabaseHelper(Context context, int databaseType) {
        // Type 1 selects "interestManager" at version 29, and any other value selects
        // "OfflineUpload.db" at version 1; onCreate switches on the same field, so the file and
        // its schema always match.
        super(context, databaseType != 1 ? "OfflineUpload.db" : "interestManager", null, databaseType != 1 ? 1 : 29);
        this.databaseType = databaseType;
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 if the insert fails. The frequency
     * goes into the column spelled compouned_frequency, and the readers below use that same
     * spelling.
     */
    public final long insertInterest(InterestRecord interestRecord) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", interestRecord.name);
        contentValues.put("interest", interestRecord.interest);
        // created_at is today's date as yyyy-MM-dd, taken from the device clock and default time
        // zone rather than from the record.
        contentValues.put("created_at", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        // The range queries below compare these stored strings as text, so the dates passed to
        // them must be formatted the same way.
        contentValues.put("start_date", DateUtils2.formatDate(interestRecord.startDate));
        contentValues.put("end_date", DateUtils2.formatDate(interestRecord.endDate));
        contentValues.put("compouned_frequency", Integer.valueOf(interestRecord.compoundFrequency));
        return writableDatabase.insert("interests", null, contentValues);
    }

    /**
     * Follows the same pattern as insertInterest but for kvp_interests, taking its keys from
     * InterestTable's column constants instead of literals; returns the row id, or -1 on failure.
     */
    public final long insertKvpInterest(RateLookup rateLookup) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put((String) InterestTable.compoundFrequencyColumn.t, Integer.valueOf(rateLookup.compoundFrequency));
        contentValues.put((String) InterestTable.startDateColumn.t, DateUtils2.formatDate(rateLookup.startDate));
        contentValues.put((String) InterestTable.endDateColumn.t, DateUtils2.formatDate(rateLookup.endDate));
        contentValues.put((String) InterestTable.createdAtColumn.t, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        contentValues.put((String) InterestTable.interestRateColumn.t, rateLookup.interestRate);
        contentValues.put((String) InterestTable.timeColumn.t, rateLookup.time);
        contentValues.put((String) InterestTable.actualInterestColumn.t, rateLookup.actualInterest);
        // The boolean is stored as 1 or 0, and findKvpInterest and findDoubledKvpInterest read it
        // back by comparing with 1.
        contentValues.put((String) InterestTable.isDoubledColumn.t, Boolean.valueOf(rateLookup.doubled));
        return writableDatabase.insert("kvp_interests", null, contentValues);
    }

    /**
     * Reads every interests row into a new list and returns an empty list when the table is empty;
     * unlike the single-row readers, it does not read compouned_frequency.
     */
    public final List getAllInterests() throws ParseException {
        ArrayList arrayList = new ArrayList();
        Cursor rawQuery = getReadableDatabase().rawQuery("SELECT  * FROM interests", null);
        // moveToFirst returns false for an empty result, which skips the do-while; without it, the
        // loop would read a row before any check.
        if (rawQuery.moveToFirst()) {
            do {
                InterestRecord interestRecord = new InterestRecord();
                interestRecord.name = rawQuery.getString(rawQuery.getColumnIndex("name"));
                interestRecord.startDate = DateUtils2.parseDate(rawQuery.getString(rawQuery.getColumnIndex("start_date")));
                interestRecord.endDate = DateUtils2.parseDate(rawQuery.getString(rawQuery.getColumnIndex("end_date")));
                interestRecord.interest = rawQuery.getFloat(rawQuery.getColumnIndex("interest"));
                // copyAliases is called only after every field is assigned, and each reader in
                // this class follows the same order.
                interestRecord.copyAliases();
                arrayList.add(interestRecord);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * Returns the first interests row for name whose start_date to end_date range contains date,
     * with both bounds inclusive, or null when no row matches. When ranges overlap, which row
     * comes first is not fixed, because the query has no ORDER BY.
     */
    public final InterestRecord findInterest(String name, Date date) throws ParseException {
        // The date is spliced in as a quoted string while name is bound through the ? placeholder;
        // a row from start A to end B matches when A <= the formatted date <= B in text order.
        String sql = "SELECT  * FROM interests WHERE name=? AND '" + DateUtils2.formatDate(date) + "' >= start_date AND '" + DateUtils2.formatDate(date) + "' <= end_date";
        SQLiteDatabase readableDatabase = getReadableDatabase();
        InterestRecord interestRecord2 = null;
        // String.valueOf turns a null name into "null", so a null name searches for that text
        // instead of failing.
        Cursor rawQuery = readableDatabase.rawQuery(sql, new String[]{String.valueOf(name)});
        if (rawQuery.moveToFirst()) {
            interestRecord2 = new InterestRecord();
            interestRecord2.name = rawQuery.getString(rawQuery.getColumnIndex("name"));
            interestRecord2.startDate = DateUtils2.parseDate(rawQuery.getString(rawQuery.getColumnIndex("start_date")));
            interestRecord2.endDate = DateUtils2.parseDate(rawQuery.getString(rawQuery.getColumnIndex("end_date")));
            interestRecord2.interest = rawQuery.getFloat(rawQuery.getColumnIndex("interest"));
            interestRecord2.compoundFrequency = rawQuery.getInt(rawQuery.getColumnIndex("compouned_frequency"));
            interestRecord2.copyAliases();
        }
        rawQuery.close();
        return interestRecord2;
    }

    /**
     * Does the same lookup as findInterest, but the date text comes from CalendarDate.toString()
     * and the SQL is passed to DateUtils.debugLog first. That toString form must sort like the
     * stored start_date and end_date strings for the range test to hold.
     */
    public final InterestRecord findInterestOn(String name, CalendarDate calendarDate) throws ParseException {
        String sql = "SELECT  * FROM interests WHERE name=? AND '" + calendarDate.toString() + "' >= start_date AND '" + calendarDate.toString() + "' <= end_date";
        DateUtils.debugLog(sql);
        SQLiteDatabase readableDatabase = getReadableDatabase();
        InterestRecord interestRecord2 = null;
        Cursor rawQuery = readableDatabase.rawQuery(sql, new String[]{String.valueOf(name)});
        if (rawQuery.moveToFirst()) {
            interestRecord2 = new InterestRecord();
            interestRecord2.name = rawQuery.getString(rawQuery.getColumnIndex("name"));
            interestRecord2.startDate = DateUtils2.parseDate(rawQuery.getString(rawQuery.getColumnIndex("start_date")));
            interestRecord2.endDate = DateUtils2.parseDate(rawQuery.getString(rawQuery.getColumnIndex("end_date")));
            interestRecord2.interest = rawQuery.getFloat(rawQuery.getColumnIndex("interest"));
            interestRecord2.compoundFrequency = rawQuery.getInt(rawQuery.getColumnIndex("compouned_frequency"));
            interestRecord2.copyAliases();
        }
        rawQuery.close();
        return interestRecord2;
    }

    /**
     * Returns all rows named SSA whose start_date lies between the formatted from and to dates,
     * inclusive, or an empty list. end_date is not part of the filter, so a row that starts inside
     * the window matches even if it ends after to.
     */
    public final List getInterestsBetween(Date from, Date to) throws ParseException {
        String str = "SELECT * from interests WHERE name='" + "SSA" + "' AND " + "start_date" + " >= '" + DateUtils2.formatDate(from) + "' AND " + "start_date" + " <= '" + DateUtils2.formatDate(to) + "'";
        Cursor rawQuery = getReadableDatabase().rawQuery(str, null);
        ArrayList arrayList = new ArrayList();
        if (rawQuery.moveToFirst()) {
            do {
                InterestRecord interestRecord = new InterestRecord();
                interestRecord.name = rawQuery.getString(rawQuery.getColumnIndex("name"));
                interestRecord.startDate = DateUtils2.parseDate(rawQuery.getString(rawQuery.getColumnIndex("start_date")));
                interestRecord.endDate = DateUtils2.parseDate(rawQuery.getString(rawQuery.getColumnIndex("end_date")));
                interestRecord.interest = rawQuery.getFloat(rawQuery.getColumnIndex("interest"));
                interestRecord.compoundFrequency = rawQuery.getInt(rawQuery.getColumnIndex("compouned_frequency"));
                interestRecord.copyAliases();
                arrayList.add(interestRecord);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * Picks the row with the largest time value not above years, among the rows whose date range
     * covers date. For example, with rows at times 1, 3 and 5 and years = 4, time 5 is filtered
     * out and the descending order puts 3 first, so that row is returned; null is returned when no
     * row qualifies.
     */
    public final RateLookup findKvpInterest(Float years, Date date) throws ParseException {
        // years is concatenated through Float.toString, so 4f becomes '4.0', and the date bounds
        // use the same DateUtils2 formatting as the inserts.
        String str = "SELECT  * FROM " + "kvp_interests" + " WHERE " + ((String) InterestTable.timeColumn.t) + " <='" + years + "' AND '" + DateUtils2.formatDate(date) + "' >= " + ((String) InterestTable.startDateColumn.t) + " AND '" + DateUtils2.formatDate(date) + "' <= " + ((String) InterestTable.endDateColumn.t) + " ORDER BY " + ((String) InterestTable.timeColumn.t) + " desc";
        SQLiteDatabase readableDatabase = getReadableDatabase();
        RateLookup rateLookup2 = null;
        Cursor rawQuery = readableDatabase.rawQuery(str, null);
        if (rawQuery.moveToFirst()) {
            rateLookup2 = new RateLookup();
            rateLookup2.actualInterest = rawQuery.getFloat(rawQuery.getColumnIndex((String) InterestTable.actualInterestColumn.t));
            rateLookup2.compoundFrequency = rawQuery.getInt(rawQuery.getColumnIndex((String) InterestTable.compoundFrequencyColumn.t));
            rateLookup2.startDate = DateUtils2.parseDate(rawQuery.getString(rawQuery.getColumnIndex((String) InterestTable.startDateColumn.t)));
            rateLookup2.endDate = DateUtils2.parseDate(rawQuery.getString(rawQuery.getColumnIndex((String) InterestTable.endDateColumn.t)));
            rateLookup2.interestRate = rawQuery.getFloat(rawQuery.getColumnIndex((String) InterestTable.interestRateColumn.t));
            rateLookup2.time = rawQuery.getFloat(rawQuery.getColumnIndex((String) InterestTable.timeColumn.t));
            rateLookup2.actualInterest = rawQuery.getFloat(rawQuery.getColumnIndex((String) InterestTable.actualInterestColumn.t));
            rateLookup2.doubled = rawQuery.getInt(rawQuery.getColumnIndex((String) InterestTable.isDoubledColumn.t)) == 1;
            rateLookup2.copyAliases();
        }
        rawQuery.close();
        return rateLookup2;
    }

    /**
     * Returns the first row flagged is_doubled='1' whose date range covers date, or null. No time
     * filter or ordering applies, so when several flagged rows match, which one is returned is not
     * fixed.
     */
    public final RateLookup findDoubledKvpInterest(Date date) throws ParseException {
        String str = "SELECT  * FROM kvp_interests WHERE is_doubled='1' AND '" + DateUtils2.formatDate(date) + "' >= " + ((String) InterestTable.startDateColumn.t) + " AND '" + DateUtils2.formatDate(date) + "' <= " + ((String) InterestTable.endDateColumn.t);
        SQLiteDatabase readableDatabase = getReadableDatabase();
        RateLookup rateLookup2 = null;
        Cursor rawQuery = readableDatabase.rawQuery(str, null);
        if (rawQuery.moveToFirst()) {
            rateLookup2 = new RateLookup();
            rateLookup2.actualInterest = rawQuery.getFloat(rawQuery.getColumnIndex((String) InterestTable.actualInterestColumn.t));
            rateLookup2.compoundFrequency = rawQuery.getInt(rawQuery.getColumnIndex((String) InterestTable.compoundFrequencyColumn.t));
            rateLookup2.startDate = DateUtils2.parseDate(rawQuery.getString(rawQuery.getColumnIndex((String) InterestTable.startDateColumn.t)));
            rateLookup2.endDate = DateUtils2.parseDate(rawQuery.getString(rawQuery.getColumnIndex((String) InterestTable.endDateColumn.t)));
            rateLookup2.interestRate = rawQuery.getFloat(rawQuery.getColumnIndex((String) InterestTable.interestRateColumn.t));
            rateLookup2.time = rawQuery.getFloat(rawQuery.getColumnIndex((String) InterestTable.timeColumn.t));
            rateLookup2.actualInterest = rawQuery.getFloat(rawQuery.getColumnIndex((String) InterestTable.actualInterestColumn.t));
            rateLookup2.doubled = rawQuery.getInt(rawQuery.getColumnIndex((String) InterestTable.isDoubledColumn.t)) == 1;
            rateLookup2.copyAliases();
        }
        rawQuery.close();
        return rateLookup2;
    }

    /**
     * Runs once, when the selected file has no schema yet; type 0 gets the offline-signal tables
     * and every other type gets the interest schema.
     */
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        switch (this.databaseType) {
            case 0:
                sQLiteDatabase.execSQL("CREATE TABLE offline_signal_contents (timestamp INTEGER PRIMARY_KEY, serialized_proto_data BLOB)");
                sQLiteDatabase.execSQL("CREATE TABLE offline_signal_statistics (statistic_name TEXT PRIMARY_KEY, value INTEGER)");
                // Each w0 call receives the database and one statistic name, and the
                // last_successful_request_time row is inserted directly with value 0.
                o7.f_2.w0(sQLiteDatabase, "failed_requests");
                o7.f_2.w0(sQLiteDatabase, "total_requests");
                o7.f_2.w0(sQLiteDatabase, "completed_requests");
                ContentValues contentValues = new ContentValues();
                contentValues.put("statistic_name", "last_successful_request_time");
                contentValues.put("value", 0L);
                sQLiteDatabase.insert("offline_signal_statistics", null, contentValues);
                break;
            default:
                new UserDao().createTableSql();
                // onUpgrade creates interests from an identical literal, so the two strings must
                // stay in step.
                sQLiteDatabase.execSQL("CREATE TABLE interests(id INTEGER PRIMARY KEY AUTOINCREMENT,name INT,start_date DATE,end_date DATE,interest FLOAT,compouned_frequency INT,created_at DATETIME)");
                // InterestTable and UserDao supply their own CREATE statements, which are executed
                // here in this order.
                sQLiteDatabase.execSQL(new InterestTable().createTableSql());
                sQLiteDatabase.execSQL(new UserDao().createTableSql());
                // my_accounts, devices, schemes and subscription each use an autoincrement
                // local_id key that is separate from their id column.
                sQLiteDatabase.execSQL(
                        "CREATE TABLE my_accounts( " +
                                "local_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                                "id" + " INTEGER," +
                                "customer_id" + " INTEGER," +
                                "scheme_id" + " INTEGER," +
                                "account_no" + " VARCHAR(255)," +
                                "amount" + " DOUBLE," +
                                "interest" + " FLOAT," +
                                "payment_mode" + " VARCHAR(10)," +
                                "deposit_frequency" + " INTEGER," +
                                "collection_day" + " INTEGER," +
                                "enrolled_at" + " DATE," +
                                "closed_on" + " DATETIME," +
                                "is_closed" + " TINYINT," +
                                "closing_reason" + " VARCHAR(100)," +
                                "agent_id" + " INTEGER," +
                                "is_active" + " TINYINT," +
                                "remarks" + " VARCHAR(255)," +
                                "last_deposit_day" + " DATE," +
                                "synced" + " TINYINT," +
                                "created_at" + " DATETIME," +
                                "updated_at" + " DATETIME" +
                                " )"
                );
                sQLiteDatabase.execSQL("CREATE TABLE devices( " +
                        "local_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "id" + " INTEGER," +
                        "user_id" + " INTEGER," +
                        "gcm_id" + " VARCHAR(1024)," +
                        "os" + " VARCHAR(1024)," +
                        "device_id" + " VARCHAR(1024)," +
                        "manufacturer" + " VARCHAR(1024)," +
                        "session_id" + " VARCHAR(1024)," +
                        "expired_on" + " DATE," +
                        "device_version" + " VARCHAR(10)," +
                        "app_version" + " VARCHAR(10)," +
                        "created_at" + " DATETIME," +
                        "updated_at" + " DATETIME " +
                        ")");
                sQLiteDatabase.execSQL("CREATE TABLE schemes( " +
                        "local_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "id" + " INTEGER," +
                        "name" + " VARCHAR(255)," +
                        "details" + " TEXT," +
                        "synced" + " TINYINT," +
                        "created_at" + " DATETIME," +
                        "updated_at" + " DATETIME " +
                        ")");
                sQLiteDatabase.execSQL("CREATE TABLE subscription( " +
                        "local_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "id" + " INTEGER," +
                        "user_id" + " INTEGER," +
                        "subcription_end" + " DATETIME," +
                        "is_active" + " TINYINT," +
                        "is_trial" + " TINYINT," +
                        "synced" + " TINYINT," +
                        "created_at" + " DATETIME," +
                        "updated_at" + " DATETIME " +
                        ")");


                return;
        }
    }

    /**
     * For type 0, both offline tables are dropped here and not recreated. For other types, a
     * target version up to 28 rebuilds every table through onCreate, while version 29 rebuilds
     * only interests and kvp_interests and keeps users, accounts, devices, schemes and
     * subscription.
     */
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
        switch (this.databaseType) {
            case 0:
                sQLiteDatabase.execSQL("DROP TABLE IF EXISTS offline_signal_contents");
                sQLiteDatabase.execSQL("DROP TABLE IF EXISTS offline_signal_statistics");
                return;
            default:
                // The constructor passes 29 for type 1, so upgrades run by this helper take the
                // newVersion == 29 branch; the <= 28 branch applies only to a lower target
                // version.
                if (newVersion <= 28) {
                    sQLiteDatabase.execSQL("DROP TABLE IF EXISTS interests");
                    sQLiteDatabase.execSQL("DROP TABLE IF EXISTS kvp_interests");
                    sQLiteDatabase.execSQL("DROP TABLE IF EXISTS users");
                    sQLiteDatabase.execSQL("DROP TABLE IF EXISTS my_accounts");
                    sQLiteDatabase.execSQL("DROP TABLE IF EXISTS devices");
                    sQLiteDatabase.execSQL("DROP TABLE IF EXISTS schemes");
                    sQLiteDatabase.execSQL("DROP TABLE IF EXISTS subscription");
                    onCreate(sQLiteDatabase);
                }
                if (newVersion == 29) {
                    sQLiteDatabase.execSQL("DROP TABLE IF EXISTS interests");
                    sQLiteDatabase.execSQL("DROP TABLE IF EXISTS kvp_interests");
                    sQLiteDatabase.execSQL("CREATE TABLE interests(id INTEGER PRIMARY KEY AUTOINCREMENT,name INT,start_date DATE,end_date DATE,interest FLOAT,compouned_frequency INT,created_at DATETIME)");
                    // Existing rows in both dropped tables are lost, and the tables are recreated
                    // with the same statements onCreate uses.
                    sQLiteDatabase.execSQL(new InterestTable().createTableSql());
                    return;
                }
                return;
        }
    }

    /**
     * Gets the helper's database, opening it if needed, and closes it if it is open; a later
     * get*Database call reopens it.
     */
    public final void closeDatabase() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        if (readableDatabase != null && readableDatabase.isOpen()) {
            readableDatabase.close();
        }
    }

    /**
     * Returns the number of rows in kvp_interests, or 0 when the cursor is empty. It also closes
     * the database after reading, so the next method called here reopens it through
     * getReadableDatabase or getWritableDatabase.
     */
    public final int countKvpInterests() {
        String str = "SELECT  count(*) FROM " + "kvp_interests";
        SQLiteDatabase readableDatabase = getReadableDatabase();
        int i = 0;
        Cursor rawQuery = readableDatabase.rawQuery(str, null);
        // count(*) without GROUP BY always yields one row, so moveToFirst lands on it before
        // getInt(0) reads the count.
        if (rawQuery != null && rawQuery.getCount() != 0) {
            rawQuery.moveToFirst();
            i = rawQuery.getInt(0);
        }
        rawQuery.close();
        readableDatabase.close();
        return i;
    }

    /**
     * Type 0 treats a downgrade like an upgrade and drops the offline tables. Other types defer to
     * SQLiteOpenHelper, whose default throws SQLiteException when the version goes down.
     */
    public final void onDowngrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
        switch (this.databaseType) {
            case 0:
                onUpgrade(sQLiteDatabase, oldVersion, newVersion);
                return;
            default:
                super.onDowngrade(sQLiteDatabase, oldVersion, newVersion);
                return;
        }
    }
}
