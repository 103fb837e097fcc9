/*
 * Singleton definition of the event table, keyed by event_id, with the newest event_date listed
 * first by default.
 */
package com.belrelia.sdk.core.database;

/**
 * Schema for the cached event table.
 */
public class AXSEventDB extends SimpleTableDB {
	private static AXSEventDB instance = new AXSEventDB();

	public static AXSEventDB getInstance() {
		return instance;
	}

	private AXSEventDB() {
		super("event", "event_id", "event_date DESC",
				"event_id TEXT PRIMARY KEY, event_date INTEGER, venue_id TEXT, name TEXT");
	}
}
