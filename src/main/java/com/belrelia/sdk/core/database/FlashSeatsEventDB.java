/*
 * Describes one SQLite table of events, keyed by a text event id, and hands its table name,
 * primary key and default sort order to callers through a single instance created when the class
 * loads. The content provider reads these values to route queries and to find existing rows on
 * insert. onCreate runs the CREATE TABLE statement; onUpgrade drops the table and rebuilds it, so
 * every stored event is lost on any version change.
 */
package com.belrelia.sdk.core.database;

import android.database.sqlite.SQLiteDatabase;

public class FlashSeatsEventDB implements BaseDBObject {
	private static FlashSeatsEventDB instance = new FlashSeatsEventDB();

	public static FlashSeatsEventDB getInstance() {
		return instance;
	}

	public final String TABLE_NAME = "flashseats_event";
	/**
	 * Sorts newest-first by event_id; since that column is TEXT the order is by text, so "9" comes
	 * before "10".
	 */
	public final String SORT_ORDER_DEFAULT = KEY_EVENT_ID + " DESC";

	public static final String KEY_EVENT_ID = "event_id";
	public static final String KEY_EVENT_NAME = "name";
	public static final String KEY_EVENT_LOCAL_START_DATE = "local_start_date";
	public static final String KEY_EVENT_START_DATE = "start_date";
	public static final String KEY_EVENT_END_DATE = "end_date";
	public static final String KEY_EVENT_TIMEZONE = "timezone";
	public static final String KEY_EVENT_VENUE_NAME = "vanue_name";
	public static final String KEY_EVENT_CITY = "city";

	/**
	 * Lists every column in the same order as the CREATE statement, for callers that want all
	 * fields.
	 */
	public static final String[] PROJECTION_ALL = { KEY_EVENT_ID, KEY_EVENT_NAME, KEY_EVENT_LOCAL_START_DATE,
	        KEY_EVENT_START_DATE, KEY_EVENT_END_DATE, KEY_EVENT_TIMEZONE, KEY_EVENT_VENUE_NAME, KEY_EVENT_CITY };

	/**
	 * Database creation sql statement
	 */

	private final String DATABASE_CREATE = "CREATE TABLE " + TABLE_NAME + "(" + KEY_EVENT_ID + " TEXT PRIMARY KEY,"
	        + KEY_EVENT_NAME + " TEXT," + KEY_EVENT_LOCAL_START_DATE + " TEXT," + KEY_EVENT_START_DATE + " TEXT,"
	        + KEY_EVENT_END_DATE + " TEXT," + KEY_EVENT_TIMEZONE + " TEXT," + KEY_EVENT_VENUE_NAME + " TEXT,"
	        + KEY_EVENT_CITY + " TEXT" + ")";

	@Override
	public String getPrimaryKey() {
		return KEY_EVENT_ID;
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
