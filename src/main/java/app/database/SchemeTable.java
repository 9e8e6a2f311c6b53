/*
 * Stores and reads Category rows in the schemes table. insert writes a category's id, name,
 * details, its enabled flag as the integer synced column, and both timestamps as text. The three
 * queries read rows back through the helper's readable database and close the cursor, then the
 * database, before returning. queryAll rebuilds full categories including the enabled flag,
 * queryIdNames returns only an id-to-name map, and queryByName looks up categories by a bound name
 * parameter.
 */
package app.database;

import java.text.ParseException;
import app.ads.InterestDatabaseHelper;

import app.data.Category;

import app.misc.DateTime;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public final class SchemeTable extends TableDao
{
	public final void insert(InterestDatabaseHelper databaseHelper, Category category)
	{
		SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("id", category.id);
		contentValues.put("name", category.name);
		contentValues.put("details", category.details);
		// enabled is stored as 1 or 0, and queryAll treats only 1 as true when it reads the value
		// back.
		contentValues.put("synced", Integer.valueOf(category.enabled ? 1 : 0));
		contentValues.put("created_at", category.createdAt.toString());
		contentValues.put("updated_at", category.updatedAt.toString());
		// Any exception thrown by the insert is printed and not rethrown, so the caller is not
		// told whether the row was written.
		try
		{
			writableDatabase.insert(tableName, null, contentValues);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	public final HashMap queryIdNames(InterestDatabaseHelper databaseHelper) throws ParseException
	{
		HashMap hashMap = new HashMap();
		String query = "SELECT  id,name FROM " + tableName;
		Log.d("PO_CALC_PRO",query);
		SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
		Cursor rawQuery = readableDatabase.rawQuery(query, null);
		if (rawQuery.moveToFirst())
		{
			do
			{
				int id = rawQuery.getInt(rawQuery.getColumnIndex("id"));
				String name = rawQuery.getString(rawQuery.getColumnIndex("name"));
				// Keys are boxed Integer ids; if two rows share an id, the later row's name
				// replaces the earlier one.
				hashMap.put(id,name);
			}
			while (rawQuery.moveToNext());
		}
		rawQuery.close();
		readableDatabase.close();
		return hashMap;
	}
	public final ArrayList queryAll(InterestDatabaseHelper databaseHelper) throws ParseException
	{
		ArrayList arrayList = new ArrayList();
		String query = "SELECT  * FROM " + tableName;
		Log.d("PO_CALC_PRO",query);
		SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
		Cursor rawQuery = readableDatabase.rawQuery(query, null);
		if (rawQuery.moveToFirst())
		{
			do
			{
				rawQuery.getLong(rawQuery.getColumnIndex("local_id"));
				int id = rawQuery.getInt(rawQuery.getColumnIndex("id"));
				String name = rawQuery.getString(rawQuery.getColumnIndex("name"));
				String details = rawQuery.getString(rawQuery.getColumnIndex("details"));
				boolean synced = rawQuery.getInt(rawQuery.getColumnIndex("synced")) == 1;
				DateTime createdAt = new DateTime(rawQuery.getString(rawQuery.getColumnIndex("created_at")));
				DateTime updatedAt = new DateTime(rawQuery.getString(rawQuery.getColumnIndex("updated_at")));
				Category category = new Category(id, name, details, createdAt, updatedAt);
				// The flag is set after construction because the Category constructor used here
				// takes no enabled argument.
				category.enabled = synced;
				arrayList.add(category);
			}
			while (rawQuery.moveToNext());
		}
		rawQuery.close();
		readableDatabase.close();
		return arrayList;
	}
	public final Category queryByName(InterestDatabaseHelper databaseHelper, String schemeName)
	{
		StringBuilder sb;
		sb = new StringBuilder("SELECT  * FROM ");
		sb.append(tableName);
		sb.append(" where ");
		sb.append("name");
		sb.append(" = ?");
		String query;
		query = sb.toString();
		Log.d("PO_CALC_PRO", query);
		SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
		Category tmpCategory = null;
		// The name is bound to the ? placeholder rather than spliced into the SQL. String.valueOf
		// turns a null name into the text "null".
		Cursor rawQuery = readableDatabase.rawQuery(query, new String[]{String.valueOf(schemeName)});
		if (rawQuery.moveToFirst())
		{
			do
			{
				rawQuery.getLong(rawQuery.getColumnIndex("local_id"));
				int id = rawQuery.getInt(rawQuery.getColumnIndex("id"));
				String name = rawQuery.getString(rawQuery.getColumnIndex("name"));
				String details = rawQuery.getString(rawQuery.getColumnIndex("details"));
				rawQuery.getInt(rawQuery.getColumnIndex("synced"));
				DateTime createdAt = new DateTime(rawQuery.getString(rawQuery.getColumnIndex("created_at")));
				DateTime updatedAt = new DateTime(rawQuery.getString(rawQuery.getColumnIndex("updated_at")));
				// Each matching row overwrites tmpCategory, so with several rows of the same name
				// the last one read is returned, and with none the result is null.
				tmpCategory = new Category(id, name, details, createdAt, updatedAt);
			}
			while (rawQuery.moveToNext());
		}
		rawQuery.close();
		readableDatabase.close();
		return tmpCategory;
	}
	public SchemeTable()
	{
		super("schemes");
	}
}
