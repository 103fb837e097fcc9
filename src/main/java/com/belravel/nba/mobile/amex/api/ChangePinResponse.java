/*
 * Parses the reply to a PIN-change request into the base errors and success flag plus one flag
 * read from "IsPINChanged".
 */
package com.belravel.nba.mobile.amex.api;

import com.belravel.common.android.util.DLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePinResponse extends AmexResponse implements Serializable
{
	private static final long serialVersionUID = -1589870294116987082L;
	private boolean isPinChanged;
	
	public ChangePinResponse(String jsonStr)
	{
		super(jsonStr);
		try
		{
			JSONObject json = new JSONObject(jsonStr);			
			// A missing key or malformed JSON leaves the flag false; the base class's success flag
			// is kept separately.
			isPinChanged = json.optBoolean("IsPINChanged");
		}
		catch (JSONException e)
		{
			DLog.v("AmexManager", "Caught JSON Exception in AmexSessionInfo: " + e.getMessage());
			e.printStackTrace();
		}
	}

    public boolean isPinChanged() {
        return isPinChanged;
    }
}
