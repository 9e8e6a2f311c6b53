/*
 * Reads and writes device session rows in the devices table through the helper's SQLite handles.
 * insert maps each DeviceSession field to a column, storing expired_on as a formatted date and the
 * two timestamps as formatted date-times. queryFirst reverses that mapping for a single row: it
 * parses expired_on back into a Date but hands the timestamp strings to Timestamps as they are.
 * clearTable empties the table and closes its writable handle.
 */
package app.database;

import java.text.ParseException;
import app.ads.InterestDatabaseHelper;

import app.data.DeviceSession;
import app.data.Timestamps;

import app.misc.DateUtils2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Date;

public final class DeviceTable extends TableDao
{
	@Override
	public final boolean clearTable(InterestDatabaseHelper databaseHelper)
	{
		SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
		// An empty where clause removes every row. The result is true only when the removed count
		// is exactly 1, so an empty table and a table holding three rows both give false.
		boolean deleted = writableDatabase.delete(tableName, "", null) == 1;
		writableDatabase.close();
		return deleted;
	}
	public final DeviceSession queryFirst(InterestDatabaseHelper databaseHelper) throws ParseException
	{
		// LIMIT 1 means the do-while below runs at most once; with no rows, moveToFirst fails and
		// null is returned.
		String query = "SELECT  * FROM "+tableName+" LIMIT 1";
		Log.d("PO_CALC_PRO", query);
		SQLiteDatabase database = databaseHelper.getReadableDatabase();
		DeviceSession deviceSession = null;
		Cursor cursor = database.rawQuery(query, null);
		if(cursor.moveToFirst())
		{
			do
			{
				cursor.getLong(cursor.getColumnIndex("local_id"));
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				int userId = cursor.getInt(cursor.getColumnIndex("user_id"));
				String gcmId = cursor.getString(cursor.getColumnIndex("gcm_id"));
				String os = cursor.getString(cursor.getColumnIndex("os"));
				String deviceId = cursor.getString(cursor.getColumnIndex("device_id"));
				String manufacturer = cursor.getString(cursor.getColumnIndex("manufacturer"));
				String sessionId = cursor.getString(cursor.getColumnIndex("session_id"));
				// The column holds the text insert wrote with formatDate; parseDate can throw
				// ParseException, which is why this method declares it.
				Date expiredOn = DateUtils2.parseDate(cursor.getString(cursor.getColumnIndex("expired_on")));
				String deviceVersion = cursor.getString(cursor.getColumnIndex("device_version"));
				String appVersion = cursor.getString(cursor.getColumnIndex("app_version"));
				Timestamps timestampFields = new Timestamps(cursor.getString(cursor.getColumnIndex("created_at")), cursor.getString(cursor.getColumnIndex("updated_at")));
				deviceSession = new DeviceSession(id, userId, gcmId, os, deviceId, manufacturer, sessionId, expiredOn, deviceVersion, appVersion, timestampFields);
			}
			while (cursor.moveToNext());
		}
		cursor.close();
		return deviceSession;
	}
	public final void insert(InterestDatabaseHelper databaseHelper, DeviceSession deviceSession)
	{
		SQLiteDatabase database = databaseHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("id", deviceSession.id);
		values.put("user_id", deviceSession.userId);
		values.put("gcm_id", deviceSession.gcmId);
		values.put("os", deviceSession.os);
		values.put("device_id", deviceSession.deviceUniqueId);
		values.put("manufacturer", deviceSession.manufacturer);
		values.put("session_id", deviceSession.sessionId);
		values.put("expired_on", DateUtils2.formatDate(deviceSession.expiredOn));
		values.put("device_version", deviceSession.osVersion);
		values.put("app_version", deviceSession.appVersion);
		values.put("created_at", DateUtils2.formatDateTime(deviceSession.timestamps.createdAt));
		values.put("updated_at", DateUtils2.formatDateTime(deviceSession.timestamps.updatedAt));
		database.insert(tableName, null, values);
	}
	public DeviceTable()
	{
		// The table name passed up here is the tableName that every query and insert in this class
		// targets.
		super("devices");
	}
}
