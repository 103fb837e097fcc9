/*
 * Extracts the new access token from a refresh reply; the token starts as an empty string and
 * stays that way if parsing fails.
 */
package com.belravel.nba.mobile.amex.api;

import com.belravel.common.android.util.DLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class RefreshTokenResponse extends AmexResponse implements Serializable {
	

	private static final long serialVersionUID = 3494700717841104392L;

	private String accessToken = "";
	
	public RefreshTokenResponse(String jsonString) {
		super(jsonString);
		try {
			JSONObject object = new JSONObject(jsonString);
			// optString gives an empty string for a missing key, so callers can test for emptiness
			// rather than null.
			accessToken = object.optString("AccessToken");
			    
		} catch (JSONException e) {
			DLog.v("AmexManager", "Caught JSON Exception in AmexSessionInfo: "	+ e.getMessage());
			e.printStackTrace();
		}
	}
	
	public String getAccessToken() {
		return accessToken;
	}
	
	public void setAccessToken(String token){
		accessToken = token;
	}
}
