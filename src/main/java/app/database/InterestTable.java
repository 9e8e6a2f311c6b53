/*
 * Describes the kvp_interests table as nine column descriptors and assembles them into a CREATE
 * TABLE statement. Each descriptor pairs a column name (first) with an SQL type (second).
 * createTableSql reads the descriptors in a fixed order that differs from their declaration order,
 * emitting is_doubled before created_at.
 */
package app.database;

import certificates.AccountResponseListener;

public final class InterestTable extends TableDao
{
	/**
	 * The third argument is the same for every column and is not read by createTableSql.
	 */
	public static final AccountResponseListener idColumn = new AccountResponseListener("id", "INTEGER", 17);
	public static final AccountResponseListener compoundFrequencyColumn = new AccountResponseListener("compouned_frequency", "INT", 17);
	public static final AccountResponseListener startDateColumn = new AccountResponseListener("start_date", "DATE", 17);
	public static final AccountResponseListener endDateColumn = new AccountResponseListener("end_date", "DATE", 17);
	public static final AccountResponseListener interestRateColumn = new AccountResponseListener("interest_rate", "FLOAT", 17);
	public static final AccountResponseListener timeColumn = new AccountResponseListener("time", "FLOAT", 17);
	public static final AccountResponseListener actualInterestColumn = new AccountResponseListener("actual_interest", "FLOAT", 17);
	public static final AccountResponseListener createdAtColumn = new AccountResponseListener("created_at", "DATETIME", 17);
	public static final AccountResponseListener isDoubledColumn = new AccountResponseListener("is_doubled", "TINYINT", 17);

	public final String createTableSql()
	{
		StringBuilder sb = new StringBuilder("CREATE TABLE ");
		sb.append(tableName);
		sb.append(" ( ");
		// Each appended value is cast to String, so a descriptor holding a non-String name or type
		// would throw ClassCastException here.
		AccountResponseListener column = idColumn;
		sb.append((String) column.first);
		sb.append(" ");
		sb.append((String) column.second);
		// Only the id column gets a key clause, which makes it an auto-assigned integer primary
		// key.
		sb.append(" PRIMARY KEY AUTOINCREMENT,");
		// sb2 through sb9 all refer to the same builder, so every step appends to one statement.
		StringBuilder sb2 = sb;
		column = compoundFrequencyColumn;
		sb2.append((String) column.first);
		sb2.append(" ");
		Object obj = column.second;
		sb2.append((String) obj);
		sb2.append(",");
		StringBuilder sb3 = sb2;
		column = startDateColumn;
		sb3.append((String) column.first);
		sb3.append(" ");
		obj = column.second;
		sb3.append((String) obj);
		sb3.append(",");
		StringBuilder sb4 = sb3;
		column = endDateColumn;
		sb4.append((String) column.first);
		sb4.append(" ");
		obj = column.second;
		sb4.append((String) obj);
		sb4.append(",");
		StringBuilder sb5 = sb4;
		column = interestRateColumn;
		sb5.append((String) column.first);
		sb5.append(" ");
		obj = column.second;
		sb5.append((String) obj);
		sb5.append(",");
		StringBuilder sb6 = sb5;
		column = timeColumn;
		sb6.append((String) column.first);
		sb6.append(" ");
		obj = column.second;
		sb6.append((String) obj);
		sb6.append(",");
		StringBuilder sb7 = sb6;
		column = actualInterestColumn;
		sb7.append((String) column.first);
		sb7.append(" ");
		obj = column.second;
		sb7.append((String) obj);
		sb7.append(",");
		StringBuilder sb8 = sb7;
		column = isDoubledColumn;
		sb8.append((String) column.first);
		sb8.append(" ");
		obj = column.second;
		sb8.append((String) obj);
		sb8.append(",");
		StringBuilder sb9 = sb8;
		column = createdAtColumn;
		sb9.append((String) column.first);
		sb9.append(" ");
		obj = column.second;
		sb9.append((String) obj);
		// The last column closes the list with " )" instead of a comma; a column added after it
		// must take over this closer, or the statement ends with a trailing comma.
		sb9.append(" )");
		// With the table name kvp_interests the result reads CREATE TABLE kvp_interests ( id
		// INTEGER PRIMARY KEY AUTOINCREMENT,compouned_frequency INT,start_date DATE, and so on
		// through is_doubled TINYINT,created_at DATETIME ).
		return sb9.toString();
	}

	public InterestTable()
	{
		super("kvp_interests");
	}
}
