/*
 * SQLiteOpenHelper for one database file that hands table creation and upgrade to each
 * BaseDBObject in TABLES, so a new table is added by listing it in that array.
 */
package com.belrelia.sdk.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * The SDK's database with every table the content provider serves.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "axs_sdk_db";
	/**
	 * Raising this runs onUpgrade, where each SimpleTableDB table is dropped and recreated, losing
	 * its cached rows.
	 */
	private static final int DATABASE_VERSION = 1;

	private static final BaseDBObject[] TABLES = { AXSOrderDB.getInstance(), AXSProductDB.getInstance(),
	        AXSTicketDB.getInstance(), AXSEventDB.getInstance(), AXSVenueDB.getInstance(),
	        FlashSeatsOrderDB.getInstance(), FlashSeatsTicketDB.getInstance(), FlashSeatsEventDB.getInstance() };

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * The writable database, or null when it can't be opened.
	 */
	public SQLiteDatabase getDb() {
		// Callers must handle null, because any failure to open the database is logged and
		// swallowed here.
		try {
			return getWritableDatabase();
		} catch (Exception e) {
			Log.e("DB_ERROR", e.toString());
			return null;
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (BaseDBObject table : TABLES) {
			table.onCreate(db);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (BaseDBObject table : TABLES) {
			table.onUpgrade(db, oldVersion, newVersion);
		}
	}
}
