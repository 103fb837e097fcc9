package com.belrelia.sdk.core.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Schema for the cached ticket table; a ticket's id is its product id and name.
 */
public class AXSTicketDB implements BaseDBObject {
	private static AXSTicketDB instance = new AXSTicketDB();

	public static AXSTicketDB getInstance() {
		return instance;
	}

	public final String TABLE_NAME = "ticket";

	public final String SORT_ORDER_DEFAULT = "ticket_id DESC";

	private final String DATABASE_CREATE = "CREATE TABLE " + TABLE_NAME + "(ticket_id TEXT PRIMARY KEY, product_id TEXT, name TEXT);";

	@Override
	public String getPrimaryKey() {
		return "ticket_id";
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
