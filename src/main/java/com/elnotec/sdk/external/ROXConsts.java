package com.elnotec.sdk.external;

/**
 * Action and extra keys are unassigned, so each reads as null until set.
 */
public class ROXConsts {

    public static String MESSAGE_FIRED;
	public static String BEACON_ID;
    public static String BEACON_RANGE_UPDATE;
	
    public static String EXTRA_MESSAGE_PARCEL;
	public static String EXTRA_MESSAGE_DATA;
	public static String EXTRA_MESSAGE_ACTION;
	public static String EXTRA_RANGE_DATA;
	
	
}
