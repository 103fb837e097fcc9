package com.belrelia.sdk.core.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Schema for the cached venue table.
 */
public class AXSVenueDB implements BaseDBObject {
	private static AXSVenueDB instance = new AXSVenueDB();

	public static AXSVenueDB getInstance() {
		return instance;
	}

	public final String TABLE_NAME = "venue";

	public final String SORT_ORDER_DEFAULT = "name ASC";

	private final String DATABASE_CREATE = "CREATE TABLE " + TABLE_NAME + "(venue_id TEXT PRIMARY KEY, name TEXT, city TEXT);";

	@Override
	public String getPrimaryKey() {
		return "venue_id";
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
