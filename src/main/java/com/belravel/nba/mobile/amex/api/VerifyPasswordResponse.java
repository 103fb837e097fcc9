/*
 * Reads the IsPasswordValid flag from a JSON reply after passing the raw text to the superclass.
 */
package com.belravel.nba.mobile.amex.api;

import com.belravel.common.android.util.DLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyPasswordResponse extends AmexResponse implements Serializable {
	
	
	private static final long serialVersionUID = 2488979004359661785L;
	private boolean isPasswordValid;
	
	public VerifyPasswordResponse(String jsonString) {
		super(jsonString);
		try {
			JSONObject object = new JSONObject(jsonString);
			// optBoolean yields false for a missing key, and a parse failure also leaves the field
			// false, so any unreadable reply reads as an invalid password.
			isPasswordValid = object.optBoolean("IsPasswordValid");	    
			
		} catch (JSONException e) {
			DLog.v("AmexManager", "Caught JSON Exception in AmexSessionInfo: "	+ e.getMessage());
			e.printStackTrace();
		}
	}

	public boolean isPasswordValid() {
		return isPasswordValid;
	}

}
