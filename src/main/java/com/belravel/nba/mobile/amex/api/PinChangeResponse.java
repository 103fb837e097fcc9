/*
 * Reads whether the PIN change succeeded from the IsPINChanged flag of a JSON reply, after passing
 * the raw text to the superclass.
 */
package com.belravel.nba.mobile.amex.api;

import com.belravel.common.android.util.DLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PinChangeResponse extends AmexResponse implements Serializable {

	
	private static final long serialVersionUID = -1589870294116987082L;

    private boolean isPinChanged;
	
	public PinChangeResponse(String jsonString) {
		super(jsonString);
		try {
			System.out.println("In pin changing response");
			JSONObject object = new JSONObject(jsonString);
			// optBoolean gives false when the key is missing or not a boolean, and the flag also
			// stays false if the text is not a JSON object.
			isPinChanged = object.optBoolean("IsPINChanged");
			    
		} catch (JSONException e) {
			DLog.v("AmexManager", "Caught JSON Exception in AmexSessionInfo: "	+ e.getMessage());
			e.printStackTrace();
		}
	}


	public boolean isPinChanged() {
		return isPinChanged;
	}


	
	
}
