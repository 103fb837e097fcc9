/*
 * Base for table definitions that builds a CREATE TABLE statement from the name and columns given
 * by a subclass, and runs it on create.
 */
package com.belrelia.sdk.core.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * A cached table that is dropped and made anew on an upgrade: its name, key, default order and columns.
 */
public abstract class SimpleTableDB implements BaseDBObject {

	public final String TABLE_NAME;

	public final String SORT_ORDER_DEFAULT;

	private final String primaryKey;

	private final String DATABASE_CREATE;

	protected SimpleTableDB(String tableName, String primaryKey, String sortOrderDefault, String columns) {
		TABLE_NAME = tableName;
		SORT_ORDER_DEFAULT = sortOrderDefault;
		this.primaryKey = primaryKey;
		// For example, AXSVenueDB yields "CREATE TABLE venue(venue_id TEXT PRIMARY KEY, name TEXT,
		// city TEXT);". The name is inserted raw, so a keyword name such as order must arrive
		// already quoted.
		DATABASE_CREATE = "CREATE TABLE " + tableName + "(" + columns + ");";
	}

	@Override
	public String getPrimaryKey() {
		return primaryKey;
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public String getSortOrderDefault() {
		return SORT_ORDER_DEFAULT;
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}
}
