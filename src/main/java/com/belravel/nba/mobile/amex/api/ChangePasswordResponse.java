/*
 * Parses the reply to a password-change request into the base errors and success flag plus one
 * flag from "IsPasswordChanged". The same JSON text is parsed again after the base constructor.
 */
package com.belravel.nba.mobile.amex.api;

import com.belravel.common.android.util.DLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordResponse extends AmexResponse implements Serializable
{
	private static final long serialVersionUID = -8700467551345663179L;
	private boolean isPasswordChanged;
	
	public ChangePasswordResponse(String jsonStr)
	{
		super(jsonStr);
		try
		{
			JSONObject json = new JSONObject(jsonStr);
			// A missing key or malformed JSON leaves it false.
			isPasswordChanged = json.optBoolean("IsPasswordChanged");
		}
		catch (JSONException e)
		{
			DLog.v("AmexManager", "Caught JSON Exception in AmexSessionInfo: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	public boolean isPasswordChanged()
	{
		return isPasswordChanged;
	}
}
