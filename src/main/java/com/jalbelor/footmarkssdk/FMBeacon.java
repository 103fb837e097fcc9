package com.jalbelor.footmarkssdk;

/**
 * Beacon with no fields; the broadcast receiver passes a fresh one per experience broadcast.
 */
public class FMBeacon {
}
