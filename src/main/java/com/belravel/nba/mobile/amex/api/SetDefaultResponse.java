/*
 * Reports whether the reply's IsSuccess flag is true, after passing the raw text to the
 * superclass.
 */
package com.belravel.nba.mobile.amex.api;

import com.belravel.common.android.util.DLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SetDefaultResponse extends AmexResponse implements Serializable {
	
	private static final long serialVersionUID = -1581298794116987082L;
	private boolean isSuccess;
	
	public SetDefaultResponse(String jsonString) {
		super(jsonString);
		try {
			JSONObject object = new JSONObject(jsonString);
			// A missing or non-boolean IsSuccess, or unparsable text, leaves isSuccess false.
			isSuccess = object.optBoolean("IsSuccess");	    
			
		} catch (JSONException e) {
			DLog.v("AmexManager", "Caught JSON Exception in AmexSessionInfo: "	+ e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Exposes the IsSuccess flag under a different name.
	 */
	public boolean isDefaultSet() {
		return isSuccess;
	}


}
