/*
 * Singleton definition of the venue table, keyed by venue_id and sorted by name ascending by
 * default.
 */
package com.belrelia.sdk.core.database;

/**
 * Schema for the cached venue table.
 */
public class AXSVenueDB extends SimpleTableDB {
	private static AXSVenueDB instance = new AXSVenueDB();

	public static AXSVenueDB getInstance() {
		return instance;
	}

	private AXSVenueDB() {
		super("venue", "venue_id", "name ASC",
				"venue_id TEXT PRIMARY KEY, name TEXT, city TEXT");
	}
}
