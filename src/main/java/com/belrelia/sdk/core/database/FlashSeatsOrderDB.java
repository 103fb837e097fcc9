/*
 * Describes a SQLite table of orders keyed by an integer order id, with member and event ids and
 * the ticket ids held together in one text column. The single shared instance supplies table name,
 * key and default sort to the content provider; onUpgrade drops and recreates the table,
 * discarding all orders.
 */
package com.belrelia.sdk.core.database;

import android.database.sqlite.SQLiteDatabase;

public class FlashSeatsOrderDB implements BaseDBObject {
	private static FlashSeatsOrderDB instance = new FlashSeatsOrderDB();

	public static FlashSeatsOrderDB getInstance() {
		return instance;
	}

	/**
	 * Reads KEY_ORDER_ID before its declaration, which compiles because it is a static constant;
	 * the result is "order_id DESC".
	 */
	public final String SORT_ORDER_DEFAULT = KEY_ORDER_ID + " DESC";

	public final String TABLE_NAME = "flashseats_order";

	public static final String KEY_ORDER_ID = "order_id";
	public static final String KEY_MEMBER_ID = "member_id";
	public static final String KEY_EVENT_ID = "event_id";
	public static final String KEY_TICKET_IDS = "ticket_ids";

	public static final String[] PROJECTION_ALL = { KEY_ORDER_ID, KEY_MEMBER_ID, KEY_EVENT_ID, KEY_TICKET_IDS };

	/**
	 * Database creation sql statement
	 */

	private final String DATABASE_CREATE = "CREATE TABLE " + TABLE_NAME + "(" + KEY_ORDER_ID
	        + " INTEGER PRIMARY KEY," + KEY_MEMBER_ID + " INTEGER," + KEY_EVENT_ID + " INTEGER," + KEY_TICKET_IDS
	        + " TEXT" + ");";

	@Override
	public String getPrimaryKey() {
		return KEY_ORDER_ID;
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
