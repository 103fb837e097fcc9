/*
 * Parses the reply to a forgotten-password request into the base errors and success flag plus one
 * flag from "IsEmailTriggered".
 */
package com.belravel.nba.mobile.amex.api;

import com.belravel.common.android.util.DLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswdResponse extends AmexResponse implements Serializable
{
	private static final long serialVersionUID = -1581280294116987082L;
	private boolean isEmailTriggered;
	
	public ForgotPasswdResponse(String jsonStr)
	{
		super(jsonStr);
		try
		{
			JSONObject json = new JSONObject(jsonStr);			
			// A missing key or malformed JSON leaves the flag false; success from the base class
			// is read independently.
			isEmailTriggered = json.optBoolean("IsEmailTriggered");
		}
		catch (JSONException e)
		{
			DLog.v("AmexManager", "Caught JSON Exception in AmexSessionInfo: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	public boolean isEmailTriggered()
	{
		return isEmailTriggered;
	}
}
