package com.belrelia.sdk.core.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Schema for the cached AXS order table; order is an SQL keyword, so the name is quoted.
 */
public class AXSOrderDB implements BaseDBObject {
	private static AXSOrderDB instance = new AXSOrderDB();

	public static AXSOrderDB getInstance() {
		return instance;
	}

	public final String TABLE_NAME = "'order'";

	public final String SORT_ORDER_DEFAULT = "order_date DESC";

	private final String DATABASE_CREATE = "CREATE TABLE " + TABLE_NAME + "(order_id TEXT PRIMARY KEY, order_date INTEGER, product_ids TEXT);";

	@Override
	public String getPrimaryKey() {
		return "order_id";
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
