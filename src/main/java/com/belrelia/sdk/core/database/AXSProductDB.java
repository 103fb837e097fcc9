package com.belrelia.sdk.core.database;

/**
 * Schema for the cached product table, with the columns of Product.toContentValues.
 */
public class AXSProductDB extends SimpleTableDB {
	private static AXSProductDB instance = new AXSProductDB();

	public static AXSProductDB getInstance() {
		return instance;
	}

	private AXSProductDB() {
		super("product", "product_id", "product_id DESC",
				"product_id TEXT PRIMARY KEY, product_code TEXT, mobile_tickets_enabled INTEGER, mobile_tickets_enabled_message TEXT, ticket_ids TEXT, event_ids TEXT");
	}
}
