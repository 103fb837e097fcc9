package com.belrelia.sdk.core.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Schema for the cached product table, with the columns of Product.toContentValues.
 */
public class AXSProductDB implements BaseDBObject {
	private static AXSProductDB instance = new AXSProductDB();

	public static AXSProductDB getInstance() {
		return instance;
	}

	public final String TABLE_NAME = "product";

	public final String SORT_ORDER_DEFAULT = "product_id DESC";

	private final String DATABASE_CREATE = "CREATE TABLE " + TABLE_NAME + "(product_id TEXT PRIMARY KEY, product_code TEXT, mobile_tickets_enabled INTEGER, mobile_tickets_enabled_message TEXT, ticket_ids TEXT, event_ids TEXT);";

	@Override
	public String getPrimaryKey() {
		return "product_id";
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
