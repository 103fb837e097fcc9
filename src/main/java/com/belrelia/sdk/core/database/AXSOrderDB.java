package com.belrelia.sdk.core.database;

/**
 * Schema for the cached AXS order table; order is an SQL keyword, so the name is quoted.
 */
public class AXSOrderDB extends SimpleTableDB {
	private static AXSOrderDB instance = new AXSOrderDB();

	public static AXSOrderDB getInstance() {
		return instance;
	}

	private AXSOrderDB() {
		super("'order'", "order_id", "order_date DESC",
				"order_id TEXT PRIMARY KEY, order_date INTEGER, product_ids TEXT");
	}
}
