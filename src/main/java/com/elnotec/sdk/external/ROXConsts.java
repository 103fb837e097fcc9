/*
 * Action names and extra keys shared by the engine's broadcasts and ElnotecManager's receiver.
 * parseMessage reads a fired message's payload under EXTRA_MESSAGE_ACTION.
 */
package com.elnotec.sdk.external;

/**
 * Stands in for the beacon messaging SDK's action and extra keys.
 */
public class ROXConsts {
    public static String MESSAGE_FIRED = "com.elnotec.sdk.MESSAGE_FIRED";
	public static String BEACON_ID = "com.elnotec.sdk.BEACON_ID";
    public static String BEACON_RANGE_UPDATE = "com.elnotec.sdk.BEACON_RANGE_UPDATE";
	
    public static String EXTRA_MESSAGE_PARCEL = "com.elnotec.sdk.EXTRA_MESSAGE_PARCEL";
	public static String EXTRA_MESSAGE_DATA = "data";
	public static String EXTRA_MESSAGE_ACTION = "action";
	public static String EXTRA_RANGE_DATA = "com.elnotec.sdk.EXTRA_RANGE_DATA";
	
	
}
