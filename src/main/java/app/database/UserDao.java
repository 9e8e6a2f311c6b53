/*
 * Keeps the signed-in user's profile in the users table. The createTableSql method gives the
 * schema, with an autoincrement id column as the local key and user_id holding the model's id. The
 * insert method writes one row and closes the database, and loadUser reads only the first row back
 * into a User, or returns null when there is none. The findUser method wraps loadUser for callers
 * without a UserDao instance. Dates are written with DateUtils2.formatDate; dob is parsed back
 * with DateUtils2.parseDate, while the two timestamps come back as raw strings for the Timestamps
 * constructor.
 */
package app.database;

import java.text.ParseException;
import app.ads.InterestDatabaseHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Date;

import app.misc.DateUtils2;

import app.data.Timestamps;
import app.data.User;

public final class UserDao extends TableDao {


    public UserDao() {
        super("users");
    }


    /**
     * Deletes every row of users. The result is true only when the table held exactly one row
     * before the call, so emptying an already empty table returns false.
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
     * Returns the CREATE TABLE statement for users, beginning CREATE TABLE users( id INTEGER
     * PRIMARY KEY AUTOINCREMENT, user_id INTEGER, ... and ending with updated_at DATETIME ).
     * Running the statement is up to the caller. Because id autoincrements, insert never sets it
     * and the model's id goes into user_id instead.
     */
    public final String createTableSql() {
        StringBuilder builder = new StringBuilder("CREATE TABLE ").append(this.tableName).append("( ");

        builder.append("id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,").append("user_id").append(" INTEGER,");
        builder.append("username").append(" VARCHAR(255),").append("email").append(" VARCHAR(255),");
        builder.append("isd").append(" VARCHAR(5),").append("mobile").append(" VARCHAR(20),");
        builder.append("first_name").append(" VARCHAR(255),").append("last_name").append(" VARCHAR(255),");
        builder.append("dob").append(" DATE,").append("avatar").append(" VARCHAR(255),");
        builder.append("gender").append(" CHAR(255),").append("is_email_verified").append(" TINYINT,");
        builder.append("is_mobile_verified").append(" TINYINT,").append("is_active").append(" TINYINT,");
        builder.append("user_type_id").append(" INT,").append("created_at").append(" DATETIME,");
        builder.append("updated_at").append(" DATETIME )");

        String res = builder.toString();

        return res;
    }

    /**
     * Adds one row with every column except id. The user's dob and both timestamps are passed to
     * DateUtils2.formatDate, so the timestamps object must not be null. Errors are printed, and
     * the finally block closes the database whether or not the insert succeeded.
     */
    public final void insert(InterestDatabaseHelper databaseHelper, User user) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("user_id", Integer.valueOf(user.id));
        values.put("username", user.username);
        values.put("email", user.email);
        values.put("first_name", user.firstName);
        values.put("last_name", user.lastName);
        values.put("dob", DateUtils2.formatDate(user.dob));
        values.put("avatar", user.avatarUrl);
        values.put("gender", user.gender);
        values.put("is_active", Integer.valueOf(user.active ? 1 : 0));
        values.put("isd", user.isdCode);
        values.put("mobile", user.mobile);
        values.put("user_type_id", Integer.valueOf(user.userTypeId));
        values.put("is_email_verified", Integer.valueOf(user.emailVerified ? 1 : 0));
        values.put("is_mobile_verified", Integer.valueOf(user.mobileVerified ? 1 : 0));
        values.put("created_at", DateUtils2.formatDate(user.timestamps.createdAt));
        values.put("updated_at", DateUtils2.formatDate(user.timestamps.updatedAt));
        try {
            db.insert(this.tableName, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * With LIMIT 1 the loop runs at most once, so this returns the first stored user, or null when
     * the table is empty. The cursor is closed before returning, but the database is left open. A
     * dob value that DateUtils2.parseDate cannot read ends the method with a ParseException.
     */
    public final User loadUser(InterestDatabaseHelper databaseHelper) throws ParseException {
        User u = null;

        String selectQuery = new StringBuilder("SELECT  * FROM ").append(this.tableName).append(" LIMIT 1").toString();


        SQLiteDatabase sqLite = databaseHelper.getReadableDatabase();
        Cursor cursor = sqLite.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                boolean emailVerified;
                boolean mobileVerified;
                // The local autoincrement id is read, but the User is built with user_id as its
                // id, matching the column insert stored it in.
                long l = cursor.getLong(cursor.getColumnIndex("id"));
                String userName = cursor.getString(cursor.getColumnIndex("username"));
                int serverId = cursor.getInt(cursor.getColumnIndex("user_id"));
                String email = cursor.getString(cursor.getColumnIndex("email"));
                String first = cursor.getString(cursor.getColumnIndex("first_name"));
                String last = cursor.getString(cursor.getColumnIndex("last_name"));
                String isd = cursor.getString(cursor.getColumnIndex("isd"));
                String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
                Date dob = DateUtils2.parseDate(cursor.getString(cursor.getColumnIndex("dob")));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                String gender = cursor.getString(cursor.getColumnIndex("gender"));
                int active_ = cursor.getInt(cursor.getColumnIndex("is_active"));
                boolean active = false;
                if(active_==1)
                {
                    active=true;
                }
                int userType = cursor.getInt(cursor.getColumnIndex("user_type_id"));
                String updated = cursor.getString(cursor.getColumnIndex("updated_at"));
                String created = cursor.getString(cursor.getColumnIndex("created_at"));

                emailVerified = cursor.getInt(cursor.getColumnIndex("is_email_verified")) == 1;
                mobileVerified = cursor.getInt(cursor.getColumnIndex("is_mobile_verified")) == 1;
                // The verification flags are set on the new User after construction; stored values
                // other than 1 read as false.
                u = new User(serverId, userName, email, first, last, dob,avatar,gender,active,userType,mobile,new Timestamps(created, updated),isd);
                u.mobileVerified = mobileVerified;
                u.emailVerified = emailVerified;

            } while (cursor.moveToNext());
        }
        cursor.close();
        return u;
    }


    /**
     * Creates a new UserDao for each call, so callers can load the stored user with only the
     * database helper.
     */
    public static User findUser(InterestDatabaseHelper databaseHelper) throws ParseException {

        return new UserDao().loadUser(databaseHelper);

    }
}
