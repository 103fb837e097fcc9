/*
 * Reads a login reply into session data: customer and wallet IDs, lock state and login-attempt
 * limits, and the access and refresh tokens with their lifetime. The lifetime in seconds is turned
 * into an absolute expiry time when the reply is parsed, and each instance gets a random session
 * ID of its own.
 */
package com.belravel.nba.mobile.amex.api;

import com.belravel.common.android.util.DLog;

import java.io.Serializable;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponse extends AmexResponse implements Serializable {

	
	private static final long serialVersionUID = -1581280294116624082L;
	private String accessToken = "";
	private String refreshToken = "";
	private String tokenType = "";
	private String expiresIn = "";
	private int customerId = 0;
	private int walletId = 0;
	private String customerProxyIdentifier = "";
    private boolean isValidUser;
    private boolean isProfileLocked;
    private long expirationMillis = 0;
    private int maxLoginAttempts = 0;
    private int remainingSecondsToUnlock;
    
    /**
     * Generated once per instance at construction, independent of the reply's contents.
     */
    private String sessionId = UUID.randomUUID().toString(); //get unique
	
	public LoginResponse(String jsonString) {
		super(jsonString);
		try {
			JSONObject object = new JSONObject(jsonString);
			customerId = object.optInt("CustomerID");
			customerProxyIdentifier = object.optString("CustomerProxyIdentifier");
			walletId = object.optInt("WalletID");
			maxLoginAttempts = object.optInt("MaxLoginAttempts");
			remainingSecondsToUnlock = object.optInt("RemainingSecondsToUnlock");
			isProfileLocked = object.optBoolean("IsProfileLocked");
			isValidUser = object.optBoolean("IsValidUser");
			accessToken = object.optString("AccessToken");
			refreshToken = object.optString("RefreshToken");
			// Kept as text; the expiry calculation below and getExpiresIn each parse it
			// separately.
			expiresIn = object.optString("ExpiresIn");
			int exp = 0;
			try {exp = Integer.parseInt(expiresIn);}catch(NumberFormatException e){e.printStackTrace();}
			// Expiry is measured from the moment of parsing: an ExpiresIn of 3600 gives the
			// current time plus 3,600,000 ms, while a missing or non-numeric value leaves exp at
			// 0, so expirationMillis equals the parse time.
			expirationMillis = System.currentTimeMillis() + exp * 1000;
			tokenType = object.optString("TokenType");
		} catch (JSONException e) {
			DLog.v("AmexManager", "Caught JSON Exception in AmexSessionInfo: "	+ e.getMessage());
			e.printStackTrace();
		}
	}

	public int getCustomerId() {
		return customerId;
	}


	public static long getSerialversionuid() {
		return serialVersionUID;
	}


	public int getMaxLoginAttempts() {
		return maxLoginAttempts;
	}


	public int getRemainingSecondsToUnlock() {
		return remainingSecondsToUnlock;
	}


	public boolean isValidUser() {
		return isValidUser;
	}


	public boolean isProfileLocked() {
		return isProfileLocked;
	}


	public int getWalletId() {
		return walletId;
	}


	public String getCustomerProxyIdentifier() {
		return customerProxyIdentifier;
	}


	public long getExpirationMillis() {
		return expirationMillis;
	}


	public String getAccessToken() {
		return accessToken;
	}
	
	public void setAccessToken(String token){
		accessToken = token;
	}
	

	public String getRefreshToken() {
		return refreshToken;
	}


	public String getTokenType() {
		return tokenType;
	}


	/**
	 * Re-parses the stored string on every call and returns 0 when it is not an integer.
	 */
	public int getExpiresIn() {
		int parsedNum = 0;
		try{parsedNum = Integer.parseInt(expiresIn);}catch(NumberFormatException e){e.printStackTrace();}
		return parsedNum;
	}


	public String getSessionId() {
		return sessionId;
	}

}
