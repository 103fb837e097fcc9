/*
 * Hands the reply to the superclass and only checks that the text parses as a JSON object, keeping
 * no fields of its own.
 */
package com.belravel.nba.mobile.amex.api;

import com.belravel.common.android.util.DLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SavedPreferenceResponse extends AmexResponse implements Serializable {

	
	private static final long serialVersionUID = -1581209894116987082L;
	
	public SavedPreferenceResponse(String jsonString) {
		super(jsonString);
		try {
			// The parsed object is discarded; the call only serves to log a JSONException when the
			// text is malformed.
			new JSONObject(jsonString);
		} catch (JSONException e) {
			DLog.v("AmexManager", "Caught JSON Exception in AmexSessionInfo: "	+ e.getMessage());
			e.printStackTrace();
		}
	}


}
