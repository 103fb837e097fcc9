package com.belrelia.sdk.core.database.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.belrelia.sdk.core.database.AXSEventDB;
import com.belrelia.sdk.core.database.AXSOrderDB;
import com.belrelia.sdk.core.database.AXSProductDB;
import com.belrelia.sdk.core.database.AXSTicketDB;
import com.belrelia.sdk.core.database.AXSVenueDB;
import com.belrelia.sdk.core.database.BaseDBObject;
import com.belrelia.sdk.core.database.DatabaseHelper;
import com.belrelia.sdk.core.database.FlashSeatsEventDB;
import com.belrelia.sdk.core.database.FlashSeatsOrderDB;
import com.belrelia.sdk.core.database.FlashSeatsTicketDB;

public class AXSContentProvider extends ContentProvider {
	private String TAG = AXSContentProvider.class.getSimpleName();
	private static final String DATABASE_NAME = "axs_sdk_db";
	private static final String PATH = "axs";
	private DatabaseHelper dbHelper;
	private SQLiteDatabase db;
	/**
	 * Starts empty; only setProviderAuthority adds entries, and match returns NO_MATCH (-1) for
	 * every URI before that.
	 */
	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	private static String baseAuthority;
	/**
	 * Public table URIs; null until setProviderAuthority sets them.
	 */
	public static Uri ORDER_URI;
	public static Uri PRODUCT_URI;
	public static Uri TICKET_URI;
	public static Uri EVENTS_URI;
	public static Uri VENUES_URI;
	public static Uri FLASHSEATS_ORDER_URI;
	public static Uri FLASHSEATS_TICKET_URI;
	public static Uri FLASHSEATS_EVENTS_URI;

	/**
	 * Match codes returned by URI_MATCHER, one per table, used as the switch cases below.
	 */
	private static final int AXS_ORDERS_LIST = 0;
	private static final int AXS_PRODUCTS_LIST = 1;
	private static final int AXS_TICKETS_LIST = 2;
	private static final int AXS_EVENTS_LIST = 3;
	private static final int AXS_VENUES_LIST = 4;
	private static final int FLASHSEATS_ORDERS_LIST = 5;
	private static final int FLASHSEATS_TICKETS_LIST = 6;
	private static final int FLASHSEATS_EVENTS_LIST = 7;

	public static void setProviderAuthority(String authority) {
		baseAuthority = authority;
		ORDER_URI = Uri.parse("content://" + baseAuthority + "/" + AXSOrderDB.getInstance().getTableName());
		PRODUCT_URI = Uri.parse("content://" + baseAuthority + "/" + AXSProductDB.getInstance().getTableName());
		TICKET_URI = Uri.parse("content://" + baseAuthority + "/" + AXSTicketDB.getInstance().getTableName());
		EVENTS_URI = Uri.parse("content://" + baseAuthority + "/" + AXSEventDB.getInstance().getTableName());
		VENUES_URI = Uri.parse("content://" + baseAuthority + "/" + AXSVenueDB.getInstance().getTableName());
		FLASHSEATS_ORDER_URI = Uri.parse("content://" + baseAuthority + "/"
		        + FlashSeatsOrderDB.getInstance().getTableName());
		FLASHSEATS_TICKET_URI = Uri.parse("content://" + baseAuthority + "/"
		        + FlashSeatsTicketDB.getInstance().getTableName());
		FLASHSEATS_EVENTS_URI = Uri.parse("content://" + baseAuthority + "/"
		        + FlashSeatsEventDB.getInstance().getTableName());

		URI_MATCHER.addURI(baseAuthority, AXSOrderDB.getInstance().getTableName(), AXS_ORDERS_LIST);
		URI_MATCHER.addURI(baseAuthority, AXSProductDB.getInstance().getTableName(), AXS_PRODUCTS_LIST);
		URI_MATCHER.addURI(baseAuthority, AXSTicketDB.getInstance().getTableName(), AXS_TICKETS_LIST);
		URI_MATCHER.addURI(baseAuthority, AXSEventDB.getInstance().getTableName(), AXS_EVENTS_LIST);
		URI_MATCHER.addURI(baseAuthority, AXSVenueDB.getInstance().getTableName(), AXS_VENUES_LIST);
		URI_MATCHER.addURI(baseAuthority, FlashSeatsOrderDB.getInstance().getTableName(), FLASHSEATS_ORDERS_LIST);
		URI_MATCHER.addURI(baseAuthority, FlashSeatsTicketDB.getInstance().getTableName(), FLASHSEATS_TICKETS_LIST);
		URI_MATCHER.addURI(baseAuthority, FlashSeatsEventDB.getInstance().getTableName(), FLASHSEATS_EVENTS_LIST);
	}

	/**
	 * Opens the database through DatabaseHelper and keeps it for every later call. Returns false
	 * when no database comes back or it opened read-only; in the read-only case it is closed and
	 * the field cleared.
	 */
	@Override
	public boolean onCreate() {
		boolean processSuccess;
		dbHelper = new DatabaseHelper(getContext());
		db = dbHelper.getDb();
		processSuccess = true;
		if (db == null) {
			processSuccess = false;
		} else if (db.isReadOnly()) {
			db.close();
			db = null;
			processSuccess = false;
		}
		return processSuccess;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		// Strict mode has the builder validate the caller's selection before running the query.
		qb.setStrict(true);
		switch (URI_MATCHER.match(uri)) {
		// Orders take the table name as the quoted literal 'order' and fall back to order_date
		// DESC, rather than reading AXSOrderDB's fields like the other cases.
		case AXS_ORDERS_LIST:
			qb.setTables("'order'");
			// Each case applies its table's default only when the caller gave a null or empty sort
			// order.
			if (TextUtils.isEmpty(sortOrder)) {
				sortOrder = "order_date DESC";
			}
			break;
		case AXS_PRODUCTS_LIST:
			qb.setTables(AXSProductDB.getInstance().TABLE_NAME);
			if (TextUtils.isEmpty(sortOrder)) {
				sortOrder = AXSProductDB.getInstance().SORT_ORDER_DEFAULT;
			}
			break;
		case AXS_TICKETS_LIST:
			qb.setTables(AXSTicketDB.getInstance().TABLE_NAME);
			if (TextUtils.isEmpty(sortOrder)) {
				sortOrder = AXSTicketDB.getInstance().SORT_ORDER_DEFAULT;
			}
			break;
		case AXS_EVENTS_LIST:
			qb.setTables(AXSEventDB.getInstance().TABLE_NAME);
			if (TextUtils.isEmpty(sortOrder)) {
				sortOrder = AXSEventDB.getInstance().SORT_ORDER_DEFAULT;
			}
			break;
		case AXS_VENUES_LIST:
			qb.setTables(AXSVenueDB.getInstance().TABLE_NAME);
			if (TextUtils.isEmpty(sortOrder)) {
				sortOrder = AXSVenueDB.getInstance().SORT_ORDER_DEFAULT;
			}
			break;
		case FLASHSEATS_ORDERS_LIST:
			qb.setTables(FlashSeatsOrderDB.getInstance().TABLE_NAME);
			if (TextUtils.isEmpty(sortOrder)) {
				sortOrder = FlashSeatsOrderDB.getInstance().SORT_ORDER_DEFAULT;
			}
			break;
		case FLASHSEATS_TICKETS_LIST:
			qb.setTables(FlashSeatsTicketDB.getInstance().TABLE_NAME);
			if (TextUtils.isEmpty(sortOrder)) {
				sortOrder = FlashSeatsTicketDB.getInstance().SORT_ORDER_DEFAULT;
			}
			break;
		case FLASHSEATS_EVENTS_LIST:
			qb.setTables(FlashSeatsEventDB.getInstance().TABLE_NAME);
			if (TextUtils.isEmpty(sortOrder)) {
				sortOrder = FlashSeatsEventDB.getInstance().SORT_ORDER_DEFAULT;
			}
			break;
		}

		Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
		// Ties the cursor to the request URI so the notifyChange calls in the write helpers reach
		// it.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public String getType(Uri uri) {
		// No MIME type is reported for any URI.
		return null;
	}

	/**
	 * Routes to deleteRow by table; a URI that matches no table deletes nothing and returns 0.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int result = 0;
		switch (URI_MATCHER.match(uri)) {
		case AXS_ORDERS_LIST:
			result = deleteRow(uri, AXSOrderDB.getInstance().getTableName(), selection, selectionArgs);
			break;
		case AXS_PRODUCTS_LIST:
			result = deleteRow(uri, AXSProductDB.getInstance().getTableName(), selection, selectionArgs);
			break;
		case AXS_TICKETS_LIST:
			result = deleteRow(uri, AXSTicketDB.getInstance().getTableName(), selection, selectionArgs);
			break;
		case AXS_EVENTS_LIST:
			result = deleteRow(uri, AXSEventDB.getInstance().getTableName(), selection, selectionArgs);
			break;
		case AXS_VENUES_LIST:
			result = deleteRow(uri, AXSVenueDB.getInstance().getTableName(), selection, selectionArgs);
			break;
		case FLASHSEATS_ORDERS_LIST:
			result = deleteRow(uri, FlashSeatsOrderDB.getInstance().getTableName(), selection, selectionArgs);
			break;
		case FLASHSEATS_TICKETS_LIST:
			result = deleteRow(uri, FlashSeatsTicketDB.getInstance().getTableName(), selection, selectionArgs);
			break;
		case FLASHSEATS_EVENTS_LIST:
			result = deleteRow(uri, FlashSeatsEventDB.getInstance().getTableName(), selection, selectionArgs);
			break;
		}
		return result;
	}

	/**
	 * Routes to insertRow, which adds a row or updates the one with the same primary key.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri result = null;

		switch (URI_MATCHER.match(uri)) {
		case AXS_ORDERS_LIST:
			result = insertRow(uri, AXSOrderDB.getInstance(), values);
			break;
		case AXS_PRODUCTS_LIST:
			result = insertRow(uri, AXSProductDB.getInstance(), values);
			break;
		case AXS_TICKETS_LIST:
			result = insertRow(uri, AXSTicketDB.getInstance(), values);
			break;
		case AXS_EVENTS_LIST:
			result = insertRow(uri, AXSEventDB.getInstance(), values);
			break;
		case AXS_VENUES_LIST:
			result = insertRow(uri, AXSVenueDB.getInstance(), values);
			break;
		case FLASHSEATS_ORDERS_LIST:
			result = insertRow(uri, FlashSeatsOrderDB.getInstance(), values);
			break;
		case FLASHSEATS_TICKETS_LIST:
			result = insertRow(uri, FlashSeatsTicketDB.getInstance(), values);
			break;
		case FLASHSEATS_EVENTS_LIST:
			result = insertRow(uri, FlashSeatsEventDB.getInstance(), values);
			break;
		}

		// Thrown both for a URI that matches no table and for a write that insertRow reports as
		// failed by returning null.
		if (result == null) {
			throw new SQLException("Problem while inserting into uri: " + uri);
		}

		return result;
	}

	/**
	 * Routes to updateRow by table; an unmatched URI updates nothing and returns 0.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int result = 0;
		switch (URI_MATCHER.match(uri)) {
		case AXS_ORDERS_LIST:
			result = updateRow(uri, values, AXSOrderDB.getInstance().getTableName(), selection, selectionArgs);
			break;
		case AXS_PRODUCTS_LIST:
			result = updateRow(uri, values, AXSProductDB.getInstance().getTableName(), selection, selectionArgs);
			break;
		case AXS_TICKETS_LIST:
			result = updateRow(uri, values, AXSTicketDB.getInstance().getTableName(), selection, selectionArgs);
			break;
		case AXS_EVENTS_LIST:
			result = updateRow(uri, values, AXSEventDB.getInstance().getTableName(), selection, selectionArgs);
			break;
		case AXS_VENUES_LIST:
			result = updateRow(uri, values, AXSVenueDB.getInstance().getTableName(), selection, selectionArgs);
			break;
		case FLASHSEATS_ORDERS_LIST:
			result = updateRow(uri, values, FlashSeatsOrderDB.getInstance().getTableName(), selection, selectionArgs);
			break;
		case FLASHSEATS_TICKETS_LIST:
			result = updateRow(uri, values, FlashSeatsTicketDB.getInstance().getTableName(), selection, selectionArgs);
			break;
		case FLASHSEATS_EVENTS_LIST:
			result = updateRow(uri, values, FlashSeatsEventDB.getInstance().getTableName(), selection, selectionArgs);
			break;
		}
		return result;
	}

	/**
	 * Deletes with the caller's selection; any exception is logged and yields 0, and observers are
	 * notified only when at least one row went away.
	 */
	private int deleteRow(Uri uri, String tableName, String selection, String[] selectionArgs) {
		int result = 0;
		try {
			result = db.delete(tableName, selection, selectionArgs);
		} catch (Exception e) {
			Log.e("DB_ERROR", e.toString());
			return result;
		}
		if (result > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return result;
	}

	/**
	 * Same pattern as deleteRow: failures are logged and leave the count at 0, so the caller gets
	 * the same result for an error as for no matching rows.
	 */
	private int updateRow(Uri uri, ContentValues values, String tableName, String selection, String[] selectionArgs) {
		int result = 0;
		try {
			result = db.update(tableName, values, selection, selectionArgs);
		} catch (Exception e) {
			Log.e("DB_ERROR", e.toString());
		}
		if (result > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return result;
	}

	/**
	 * Acts as an upsert: it counts rows whose primary key equals the value in values, inserts when
	 * there are none and otherwise updates those rows. The returned URI is the table URI passed
	 * in, not a per-row URI, and is null whenever nothing was written.
	 */
	private Uri insertRow(Uri uri, BaseDBObject table, ContentValues values) {
		Uri result = null;
		long rowId = 0;
		try {
			Cursor c = db.query(table.getTableName(), null, table.getPrimaryKey() + "=?",
			        new String[] { String.valueOf(values.get(table.getPrimaryKey())) }, null, null, null);
			int count;
			try {
				count = c.getCount();
			} finally {
				// Closes the cursor even if getCount throws, before the write runs.
				c.close();
			}
			if (count == 0) {
				Log.i(
				        TAG,
				        String.format("%s:%s not found in the '%s' table, inserting new record", table.getPrimaryKey(),
				                values.get(table.getPrimaryKey()), table.getTableName()));
				// SQLiteDatabase.insert returns the new rowid, or -1 on failure, which leaves the
				// result null.
				rowId = db.insert(table.getTableName(), null, values);
			} else {
				Log.i(TAG, String.format("%s:%s is already in the '%s' table, updating existing record",
				        table.getPrimaryKey(), values.get(table.getPrimaryKey()), table.getTableName()));
				// Here rowId holds the number of rows updated, not a row id; updating order 42
				// that exists once gives 1, which still passes the check below.
				rowId = db.update(table.getTableName(), values, table.getPrimaryKey() + "=?",
				        new String[] { values.getAsString(table.getPrimaryKey()) });
			}
		} catch (Exception e) {
			// Any exception in the lookup or write leaves rowId at its starting 0.
			Log.e("DB_ERROR", e.toString());
		}

		// Only a positive value counts as success and triggers change notification.
		if (rowId > 0) {
			result = uri;
			getContext().getContentResolver().notifyChange(uri, null);
		}

		return result;
	}
}
