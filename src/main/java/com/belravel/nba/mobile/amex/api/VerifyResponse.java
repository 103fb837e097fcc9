package com.belravel.nba.mobile.amex.api;

import com.belravel.common.android.util.DLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to a resend of the verification email. isVerifyTokenSent is false when the key is missing.
 */
public class VerifyResponse extends AmexResponse implements Serializable {

	private static final long serialVersionUID = 3377310250741123589L;
	private boolean isVerifyTokenSent;

	public VerifyResponse(String jsonString) {
		super(jsonString);
		try {
			JSONObject json = new JSONObject(jsonString);
			isVerifyTokenSent = json.optBoolean("IsVerifyTokenSent");
		} catch (JSONException e) {
			DLog.v("AmexManager", "Caught JSON Exception in VerifyResponse: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public boolean isVerifyTokenSent() {
		return isVerifyTokenSent;
	}
}
