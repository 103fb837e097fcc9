/*
 * Reads a registration reply into the new customer's IDs (customer, wallet, email, phone, proxy
 * identifier) and the issued tokens. It computes token expiry the same way as at login, as parse
 * time plus ExpiresIn seconds, and assigns a random session ID to each instance.
 */
package com.belravel.nba.mobile.amex.api;

import com.belravel.common.android.util.DLog;

import java.io.Serializable;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class NewRegistrationResponse extends AmexResponse implements Serializable {

	
	private static final long serialVersionUID = -1581280294116624082L;
	
	private String accessToken = "";
	private String refreshToken = "";
	private String tokenType = "";
	private String expiresIn = "";
	private int customerId = 0;
	private int walletId = 0;
	private String customerProxyIdentifier = "";
    /**
     * Filled from EmailID; it stays 0 when the reply lacks the key, as do the other integer IDs.
     */
    private int emailId = 0;
    private int phoneId = 0;
    private long expirationMillis = 0;
    private String sessionId = UUID.randomUUID().toString(); //get unique
    
	
	public NewRegistrationResponse(String jsonString) {
		super(jsonString);
		try {
			JSONObject object = new JSONObject(jsonString);
			customerId = object.optInt("CustomerID");
			customerProxyIdentifier = object.optString("CustomerProxyIdentifier");
			emailId = object.optInt("EmailID");
			phoneId = object.optInt("PhoneID");
			walletId = object.optInt("WalletID");			    
			accessToken = object.optString("AccessToken");
			refreshToken = object.optString("RefreshToken");
			expiresIn = object.optString("ExpiresIn");
			int exp = 0;
			try {exp = Integer.parseInt(expiresIn);}catch(NumberFormatException e){e.printStackTrace();}
			// With an ExpiresIn of 1800, expirationMillis is the parse time plus 1,800,000;
			// unparsable text yields the parse time itself.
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


	public int getEmailId() {
		return emailId;
	}


	public int getPhoneId() {
		return phoneId;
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
	 * Parses the stored text on every call and returns 0 when parsing fails.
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
