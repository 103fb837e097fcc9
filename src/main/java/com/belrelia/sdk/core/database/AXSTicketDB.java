package com.belrelia.sdk.core.database;

/**
 * Schema for the cached ticket table; a ticket's id is its product id and name.
 */
public class AXSTicketDB extends SimpleTableDB {
	private static AXSTicketDB instance = new AXSTicketDB();

	public static AXSTicketDB getInstance() {
		return instance;
	}

	private AXSTicketDB() {
		super("ticket", "ticket_id", "ticket_id DESC",
				"ticket_id TEXT PRIMARY KEY, product_id TEXT, name TEXT");
	}
}
