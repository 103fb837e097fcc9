package com.telrilor.sdk.util;

/**
 * Class contains constants that are used across API level.
 */
public class SDKConstants {

	/**
	 * PROD and DEV are distinct Object instances, so modes are compared by reference.
	 */
	public static class ApplicationMode {
		public static final Object PROD = new Object();
		public static final Object DEV = new Object();
	}

	/**
	 * Constant values for grant type
	 */
	public class GrantType{
		
		
	}
	
	/**
	 * Constant values for scope type
	 */
	public class ScopeType{
		
		
	}
	
	/**
	 * Constant values for response type
	 */
	public class ResponseType{
		
		
	}

	/**
	 * Constant values for APPSOURCECODE type
	 */
	public static String APPSOURCE_CODE;

	/**
	 * Constant values for PROGRAM CODE
	 */
	public static String PROGRAM_CODE;
}
