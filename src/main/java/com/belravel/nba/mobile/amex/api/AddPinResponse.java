/*
 * Parses the reply to a PIN-creation request, adding to the base error list and success flag a
 * single flag read from "IsPINAdded".
 */
package com.belravel.nba.mobile.amex.api;

import com.belravel.common.android.util.DLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPinResponse extends AmexResponse implements Serializable
{
	private static final long serialVersionUID = -9100463951925663179L;
	private boolean pinAdded;
	
	public AddPinResponse(String jsonStr)
	{
		super(jsonStr);
		try
		{
			JSONObject json = new JSONObject(jsonStr);			
			// A missing key or malformed JSON leaves the flag false.
			pinAdded = json.optBoolean("IsPINAdded");

		}
		catch (JSONException e)
		{
			DLog.v("AmexManager", "Caught JSON Exception in AmexSessionInfo: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	public boolean isPINAdded()
	{
		return pinAdded;
	}
}
