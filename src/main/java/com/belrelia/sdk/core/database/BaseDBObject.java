package com.belrelia.sdk.core.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * A table of the SDK's database: its name, key, default order and schema.
 */
public interface BaseDBObject {
	String getPrimaryKey();

	String getTableName();

	String getSortOrderDefault();

	void onCreate(SQLiteDatabase database);

	void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
