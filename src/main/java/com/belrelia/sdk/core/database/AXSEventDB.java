package com.belrelia.sdk.core.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Schema for the cached event table.
 */
public class AXSEventDB implements BaseDBObject {
	private static AXSEventDB instance = new AXSEventDB();

	public static AXSEventDB getInstance() {
		return instance;
	}

	public final String TABLE_NAME = "event";

	public final String SORT_ORDER_DEFAULT = "event_date DESC";

	private final String DATABASE_CREATE = "CREATE TABLE " + TABLE_NAME + "(event_id TEXT PRIMARY KEY, event_date INTEGER, venue_id TEXT, name TEXT);";

	@Override
	public String getPrimaryKey() {
		return "event_id";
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
