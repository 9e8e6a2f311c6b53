/*
 * Stores SavingsAccount objects in the my_accounts table and rebuilds them from it. The insert
 * method and the two update methods map model fields to columns one to one; the updates find the
 * row either by the id column or by local_id. The read methods run a raw SELECT, walk the cursor
 * row by row and build one SavingsAccount per row, keeping the row's local_id in the model's
 * timestamp field. The synced column holds the model's enabled flag as 1 or 0, which is what
 * getUnsynced filters on. Each read method closes its cursor and the database before returning,
 * while the write methods leave the database open.
 */
package app.database;

import java.text.ParseException;
import app.ads.InterestDatabaseHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import app.misc.CalendarDate;
import app.misc.DateTime;
import app.misc.DateUtils2;

import app.data.BaseModel;
import app.data.SavingsAccount;

/**
 * The table name passed to TableDao is used by every query here and by the inherited clearTable.
 */
public final class AccountDao extends TableDao {

    public AccountDao() {
        super("my_accounts");
    }

    /**
     * Builds one ContentValues with every column except local_id, so the database assigns local_id
     * for the new row. The account's enrolledAt, lastDepositDay, createdAt and updatedAt must be
     * set, since each is formatted or turned into a string without a null check.
     */
    public final void insert(InterestDatabaseHelper databaseHelper, SavingsAccount savingsAccount) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", Integer.valueOf(savingsAccount.id));
        values.put("customer_id", Integer.valueOf(savingsAccount.customerId));
        values.put("scheme_id", Integer.valueOf(savingsAccount.schemeId));
        values.put("account_no", savingsAccount.accountNo);
        values.put("amount", Double.valueOf(savingsAccount.amount));
        values.put("interest", savingsAccount.interest);
        values.put("payment_mode", savingsAccount.paymentMode);
        values.put("deposit_frequency", Integer.valueOf(savingsAccount.depositFrequency));
        values.put("collection_day", Integer.valueOf(savingsAccount.collectionDay));
        values.put("enrolled_at", DateUtils2.formatDate(savingsAccount.enrolledAt));
        // The closed flag goes in as a Boolean; the read methods get it back with getInt and count
        // only the value 1 as closed.
        values.put("is_closed", Boolean.valueOf(savingsAccount.closed));
        values.put("closing_reason", savingsAccount.summary);
        values.put("enrolled_at", DateUtils2.formatDate(savingsAccount.enrolledAt));
        // When the account has no closing date the key is left out, so the new row takes the
        // column's default instead of a formatted null.
        if (savingsAccount.closedOn != null) {
            values.put("closed_on", DateUtils2.formatDate(savingsAccount.closedOn));
        }
        values.put("agent_id", Integer.valueOf(savingsAccount.agentId));
        values.put("is_active", Integer.valueOf(savingsAccount.active));
        values.put("remarks", savingsAccount.remarks);
        values.put("last_deposit_day", DateUtils2.formatDate(savingsAccount.lastDepositDay));
        // The model's enabled flag is written as 1 or 0 into synced; getUnsynced later selects the
        // rows stored with 0.
        values.put("synced", Integer.valueOf(savingsAccount.enabled ? 1 : 0));
        values.put("created_at", savingsAccount.createdAt.toString());
        values.put("updated_at", savingsAccount.updatedAt.toString());
        // Any exception from the insert is printed and swallowed, so the caller gets no sign that
        // the row was not written.
        try {
            db.insert(this.tableName, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites every mapped column of the rows whose id column equals the account's id,
     * including id itself. Dates go through DateUtils2.formatDate, the same as in insert. If no
     * row has that id, nothing is changed and no row is added.
     */
    public final void updateById(InterestDatabaseHelper databaseHelper, SavingsAccount savingsAccount) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", Integer.valueOf(savingsAccount.id));
        values.put("customer_id", Integer.valueOf(savingsAccount.customerId));
        values.put("scheme_id", Integer.valueOf(savingsAccount.schemeId));
        values.put("account_no", savingsAccount.accountNo);
        values.put("amount", Double.valueOf(savingsAccount.amount));
        values.put("interest", savingsAccount.interest);
        values.put("payment_mode", savingsAccount.paymentMode);
        values.put("deposit_frequency", Integer.valueOf(savingsAccount.depositFrequency));
        values.put("collection_day", Integer.valueOf(savingsAccount.collectionDay));
        values.put("enrolled_at", DateUtils2.formatDate(savingsAccount.enrolledAt));
        // Leaving closed_on out of the values means an update without a closing date keeps
        // whatever closed_on the row already had.
        if (savingsAccount.closedOn != null) {
            values.put("closed_on", DateUtils2.formatDate(savingsAccount.closedOn));
        }
        // Here is_closed is written as the integer 1 or 0, which the read methods compare against
        // 1.
        values.put("is_closed", Integer.valueOf(savingsAccount.closed ? 1 : 0));
        values.put("closing_reason", savingsAccount.summary);
        values.put("enrolled_at", DateUtils2.formatDate(savingsAccount.enrolledAt));
        values.put("agent_id", Integer.valueOf(savingsAccount.agentId));
        values.put("is_active", Integer.valueOf(savingsAccount.active));
        values.put("remarks", savingsAccount.remarks);
        values.put("last_deposit_day", DateUtils2.formatDate(savingsAccount.lastDepositDay));
        values.put("synced", Integer.valueOf(savingsAccount.enabled ? 1 : 0));
        values.put("created_at", savingsAccount.createdAt.toString());
        values.put("updated_at", savingsAccount.updatedAt.toString());
        db.update(this.tableName, values, "id = ?", new String[]{String.valueOf(savingsAccount.id)});
    }

    /**
     * Finds the row by local_id, the value the read methods keep in the model's timestamp field,
     * so an account loaded with getAll can be written back even if its id column was changed.
     * Unlike insert and updateById, dates are stored with each object's own toString rather than
     * DateUtils2.formatDate. As a result, enrolledAt, lastDepositDay, createdAt and updatedAt must
     * be non-null.
     */
    public final void updateByLocalId(InterestDatabaseHelper databaseHelper, long id, SavingsAccount savingsAccount) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", Integer.valueOf(savingsAccount.id));
        values.put("customer_id", Integer.valueOf(savingsAccount.customerId));
        values.put("scheme_id", Integer.valueOf(savingsAccount.schemeId));
        values.put("account_no", savingsAccount.accountNo);
        values.put("amount", Double.valueOf(savingsAccount.amount));
        values.put("interest", savingsAccount.interest);
        values.put("payment_mode", savingsAccount.paymentMode);
        values.put("deposit_frequency", Integer.valueOf(savingsAccount.depositFrequency));
        values.put("collection_day", Integer.valueOf(savingsAccount.collectionDay));
        values.put("enrolled_at", savingsAccount.enrolledAt.toString());
        // As in updateById, a null closedOn leaves the stored closing date unchanged.
        if (savingsAccount.closedOn != null) {
            values.put("closed_on", savingsAccount.closedOn.toString());
        }
        values.put("is_closed", Integer.valueOf(savingsAccount.closed ? 1 : 0));
        values.put("closing_reason", savingsAccount.summary);
        values.put("agent_id", Integer.valueOf(savingsAccount.agentId));
        values.put("is_active", Integer.valueOf(savingsAccount.active));
        values.put("remarks", savingsAccount.remarks);
        values.put("last_deposit_day", savingsAccount.lastDepositDay.toString());
        values.put("synced", Integer.valueOf(savingsAccount.enabled ? 1 : 0));
        values.put("created_at", savingsAccount.createdAt.toString());
        values.put("updated_at", savingsAccount.updatedAt.toString());
        // The id parameter is bound as a string argument to the local_id match; the account's own
        // id field only supplies the new value of the id column.
        db.update(this.tableName, values, "local_id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Loads every account, sorted by the enrolled_at column in descending order, so the latest
     * enrollment comes first when the stored text sorts by date. The result is an untyped
     * ArrayList whose elements are SavingsAccount objects. An empty table gives an empty list, not
     * null.
     */
    public final ArrayList getAll(InterestDatabaseHelper databaseHelper) {
        SQLiteDatabase sqLite;
        Cursor cursor;
        long id;
        int code;
        int id_;
        int customer_id;
        int scheme_id;
        String account_no;
        double amount;
        String payment_mode;
        int deposit_frequency;
        int collection_day;
        CalendarDate enrolled_at;
        boolean closed;
        CalendarDate last_deposit_day;
        CalendarDate closed_on;
        float interest;
        int agent_id;
        int active;
        String closing_reason;
        String remarks;
        boolean enabled;
        DateTime created_at;
        DateTime updated_at;
        ArrayList accounts = new ArrayList();
        // Produces the text SELECT  * FROM my_accounts order by enrolled_at desc, which is also
        // logged under the PO_CALC_PRO tag.
        String selectQuery = new StringBuilder("SELECT  * FROM ").append(this.tableName).append(" order by ").append("enrolled_at").append(" desc").toString();
        Log.d("PO_CALC_PRO", selectQuery);
        sqLite = databaseHelper.getReadableDatabase();
        cursor = sqLite.rawQuery(selectQuery, null);
        // moveToFirst returns false when no row matched, which skips the loop and leaves the list
        // empty.
        if (cursor.moveToFirst()) {
            do {
                // Column positions are looked up by name on every row, so the mapping does not
                // depend on the table's column order.
                id = cursor.getLong(cursor.getColumnIndex("local_id"));
                id_ = cursor.getInt(cursor.getColumnIndex("id"));
                customer_id = cursor.getInt(cursor.getColumnIndex("customer_id"));
                scheme_id = cursor.getInt(cursor.getColumnIndex("scheme_id"));
                account_no = cursor.getString(cursor.getColumnIndex("account_no"));
                amount = cursor.getDouble(cursor.getColumnIndex("amount"));
                payment_mode = cursor.getString(cursor.getColumnIndex("payment_mode"));
                deposit_frequency = cursor.getInt(cursor.getColumnIndex("deposit_frequency"));
                collection_day = cursor.getInt(cursor.getColumnIndex("collection_day"));
                enrolled_at = new CalendarDate(cursor.getString(cursor.getColumnIndex("enrolled_at")));
                // closed_on is the only date column checked for SQL NULL; a null value becomes a
                // null CalendarDate instead of a parsed one.
                closed_on = cursor.isNull(cursor.getColumnIndex("closed_on")) ? null : new CalendarDate(cursor.getString(cursor.getColumnIndex("closed_on")));
                interest = cursor.getFloat(cursor.getColumnIndex("interest"));
                agent_id = cursor.getInt(cursor.getColumnIndex("agent_id"));
                active = cursor.getInt(cursor.getColumnIndex("is_active"));
                // The code variable is reused for both integer flags; only the value 1 maps to
                // true, so 0 or any other stored number gives false.
                code = cursor.getInt(cursor.getColumnIndex("is_closed"));
                if (code == 1) {
                    closed = true;
                } else {
                    closed = false;
                }
                closing_reason = cursor.getString(cursor.getColumnIndex("closing_reason"));
                remarks = cursor.getString(cursor.getColumnIndex("remarks"));
                // The synced column is read back into the model's enabled flag, the reverse of the
                // mapping in insert.
                code = cursor.getInt(cursor.getColumnIndex("synced"));
                if (code == 1) {
                    enabled = true;
                } else {
                    enabled = false;
                }
                // Unlike closed_on, these dates are passed straight to the CalendarDate and
                // DateTime constructors with no null check.
                last_deposit_day = new CalendarDate(cursor.getString(cursor.getColumnIndex("last_deposit_day")));
                created_at = new DateTime(cursor.getString(cursor.getColumnIndex("created_at")));
                updated_at = new DateTime(cursor.getString(cursor.getColumnIndex("updated_at")));
                // Arguments follow the SavingsAccount constructor's order. The float interest is
                // boxed with Float.valueOf, which matches the object type insert passes to
                // ContentValues.
                BaseModel savingsAccount = new SavingsAccount(id_, customer_id, scheme_id, account_no, amount, Float.valueOf(interest), payment_mode, deposit_frequency, collection_day, enrolled_at, closed_on, closed, closing_reason, agent_id, active, remarks, last_deposit_day, created_at, updated_at);
                savingsAccount.enabled = enabled;
                // The local_id read at the top of the row is kept in timestamp, the key
                // updateByLocalId matches on.
                savingsAccount.timestamp = id;

                accounts.add(savingsAccount);

            } while(cursor.moveToNext());
        }
        // Both the cursor and the database are closed here, so a caller that wants to write
        // afterwards has to get the database again from the helper.
        cursor.close();
        sqLite.close();
        return accounts;
    }


    /**
     * Uses the same row-to-model mapping as getAll, but keeps only rows with is_active equal to 1
     * and a scheme_id other than 8 or 9, with the newest enrolled_at first. For example, an active
     * row with scheme_id 8 is left out, and so is a row with scheme_id 3 and is_active 0.
     */
    public final ArrayList getActive(InterestDatabaseHelper databaseHelper) throws ParseException {
        SQLiteDatabase sqLite;
        Cursor cursor;
        long id;
        int code;
        int id_;
        int customer_id;
        int scheme_id;
        String account_no;
        double amount;
        String payment_mode;
        int deposit_frequency;
        int collection_day;
        CalendarDate enrolled_at;
        boolean closed;
        CalendarDate last_deposit_day;
        CalendarDate closed_on;
        float interest;
        int agent_id;
        int active;
        String closing_reason;
        String remarks;
        boolean enabled;
        DateTime created_at;
        DateTime updated_at;
        ArrayList accounts = new ArrayList();
        // The filter values are fixed in the SQL text, so the query takes no bound arguments.
        String selectQuery = new StringBuilder("SELECT  * FROM ").append(this.tableName).append(" where ").append("is_active").append("=1 and scheme_id NOT IN (8,9)").append(" order by ").append("enrolled_at").append(" desc ").toString();
        Log.d("PO_CALC_PRO", selectQuery);
        sqLite = databaseHelper.getReadableDatabase();
        cursor = sqLite.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                id = cursor.getLong(cursor.getColumnIndex("local_id"));
                id_ = cursor.getInt(cursor.getColumnIndex("id"));
                customer_id = cursor.getInt(cursor.getColumnIndex("customer_id"));
                scheme_id = cursor.getInt(cursor.getColumnIndex("scheme_id"));
                account_no = cursor.getString(cursor.getColumnIndex("account_no"));
                amount = cursor.getDouble(cursor.getColumnIndex("amount"));
                payment_mode = cursor.getString(cursor.getColumnIndex("payment_mode"));
                deposit_frequency = cursor.getInt(cursor.getColumnIndex("deposit_frequency"));
                collection_day = cursor.getInt(cursor.getColumnIndex("collection_day"));
                enrolled_at = new CalendarDate(cursor.getString(cursor.getColumnIndex("enrolled_at")));
                // The closing date is again read only when the column is not NULL.
                closed_on = cursor.isNull(cursor.getColumnIndex("closed_on")) ? null : new CalendarDate(cursor.getString(cursor.getColumnIndex("closed_on")));
                interest = cursor.getFloat(cursor.getColumnIndex("interest"));
                agent_id = cursor.getInt(cursor.getColumnIndex("agent_id"));
                active = cursor.getInt(cursor.getColumnIndex("is_active"));
                code = cursor.getInt(cursor.getColumnIndex("is_closed"));
                if (code == 1) {
                    closed = true;
                } else {
                    closed = false;
                }
                closing_reason = cursor.getString(cursor.getColumnIndex("closing_reason"));
                remarks = cursor.getString(cursor.getColumnIndex("remarks"));
                code = cursor.getInt(cursor.getColumnIndex("synced"));
                if (code == 1) {
                    enabled = true;
                } else {
                    enabled = false;
                }
                last_deposit_day = new CalendarDate(cursor.getString(cursor.getColumnIndex("last_deposit_day")));
                created_at = new DateTime(cursor.getString(cursor.getColumnIndex("created_at")));
                updated_at = new DateTime(cursor.getString(cursor.getColumnIndex("updated_at")));
                BaseModel savingsAccount = new SavingsAccount(id_, customer_id, scheme_id, account_no, amount, Float.valueOf(interest), payment_mode, deposit_frequency, collection_day, enrolled_at, closed_on, closed, closing_reason, agent_id, active, remarks, last_deposit_day, created_at, updated_at);
                savingsAccount.enabled = enabled;
                // The local_id goes into timestamp here too, so accounts from this list can be
                // passed to updateByLocalId.
                savingsAccount.timestamp = id;

                accounts.add(savingsAccount);

            } while(cursor.moveToNext());
        }
        // Closing the database here matches getAll, so each read method leaves no open handle
        // behind.
        cursor.close();
        sqLite.close();
        return accounts;
    }


    /**
     * Returns the accounts whose synced column is 0, that is, those written while the model's
     * enabled flag was false. No ORDER BY is given, so the row order is whatever SQLite returns.
     * Rows with any other synced value, including 1, are excluded.
     */
    public final ArrayList getUnsynced(InterestDatabaseHelper databaseHelper) {
        SQLiteDatabase sqLite;
        Cursor cursor;
        long id;
        int code;
        int id_;
        int customer_id;
        int scheme_id;
        String account_no;
        double amount;
        String payment_mode;
        int deposit_frequency;
        int collection_day;
        CalendarDate enrolled_at;
        boolean closed;
        CalendarDate last_deposit_day;
        CalendarDate closed_on;
        float interest;
        int agent_id;
        int active;
        String closing_reason;
        String remarks;
        boolean enabled;
        DateTime created_at;
        DateTime updated_at;
        ArrayList accounts = new ArrayList();
        // String.valueOf(0) makes the text SELECT  * FROM my_accounts WHERE synced=0.
        String selectQuery = new StringBuilder("SELECT  * FROM ").append(this.tableName).append(" WHERE ").append("synced").append("=").append(String.valueOf(0)).toString();
        Log.d("PO_CALC_PRO", selectQuery);
        sqLite = databaseHelper.getReadableDatabase();
        cursor = sqLite.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                id = cursor.getLong(cursor.getColumnIndex("local_id"));
                id_ = cursor.getInt(cursor.getColumnIndex("id"));
                customer_id = cursor.getInt(cursor.getColumnIndex("customer_id"));
                scheme_id = cursor.getInt(cursor.getColumnIndex("scheme_id"));
                account_no = cursor.getString(cursor.getColumnIndex("account_no"));
                amount = cursor.getDouble(cursor.getColumnIndex("amount"));
                payment_mode = cursor.getString(cursor.getColumnIndex("payment_mode"));
                deposit_frequency = cursor.getInt(cursor.getColumnIndex("deposit_frequency"));
                collection_day = cursor.getInt(cursor.getColumnIndex("collection_day"));
                enrolled_at = new CalendarDate(cursor.getString(cursor.getColumnIndex("enrolled_at")));
                closed_on = cursor.isNull(cursor.getColumnIndex("closed_on")) ? null : new CalendarDate(cursor.getString(cursor.getColumnIndex("closed_on")));
                interest = cursor.getFloat(cursor.getColumnIndex("interest"));
                agent_id = cursor.getInt(cursor.getColumnIndex("agent_id"));
                active = cursor.getInt(cursor.getColumnIndex("is_active"));
                code = cursor.getInt(cursor.getColumnIndex("is_closed"));
                if (code == 1) {
                    closed = true;
                } else {
                    closed = false;
                }
                closing_reason = cursor.getString(cursor.getColumnIndex("closing_reason"));
                remarks = cursor.getString(cursor.getColumnIndex("remarks"));
                // For rows returned by this query synced is 0, so every account in the result ends
                // up with enabled set to false.
                code = cursor.getInt(cursor.getColumnIndex("synced"));
                if (code == 1) {
                    enabled = true;
                } else {
                    enabled = false;
                }
                last_deposit_day = new CalendarDate(cursor.getString(cursor.getColumnIndex("last_deposit_day")));
                created_at = new DateTime(cursor.getString(cursor.getColumnIndex("created_at")));
                updated_at = new DateTime(cursor.getString(cursor.getColumnIndex("updated_at")));
                BaseModel savingsAccount = new SavingsAccount(id_, customer_id, scheme_id, account_no, amount, Float.valueOf(interest), payment_mode, deposit_frequency, collection_day, enrolled_at, closed_on, closed, closing_reason, agent_id, active, remarks, last_deposit_day, created_at, updated_at);
                savingsAccount.enabled = enabled;
                // The local_id is copied into timestamp as in the other read methods.
                savingsAccount.timestamp = id;

                accounts.add(savingsAccount);

            } while(cursor.moveToNext());
        }
        cursor.close();
        sqLite.close();
        return accounts;
    }

    /**
     * Counts the rows whose customer_id equals the given value. COUNT(*) always yields exactly one
     * row, so the loop runs once and lastId ends up holding the count; the starting 0 is returned
     * only if the cursor had no row.
     */
    public final long countByCustomer(InterestDatabaseHelper databaseHelper,int customerId) {
        SQLiteDatabase sqLite;
        Cursor cursor;
        String selectQuery;

        long lastId = 0;

        // For customerId 42 the text is SELECT  COUNT(*) FROM my_accounts WHERE customer_id = 42.
        // The value is an int, so it is placed straight into the SQL text.
        selectQuery = "SELECT  COUNT(*)" +
                " FROM " + this.tableName +
                " WHERE " + "customer_id" + " = " + String.valueOf(customerId);
        Log.d("PO_CALC_PRO", selectQuery);


        sqLite = databaseHelper.getReadableDatabase();
        cursor = sqLite.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                // The count is read with getInt and then widened to the long return type; if
                // customer 42 owns 3 accounts, 3 is returned.
                lastId = cursor.getInt(0);

            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLite.close();
        return lastId;

    }


}
