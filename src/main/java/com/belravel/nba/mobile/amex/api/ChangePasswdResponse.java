/*
 * Parses a reply into the base errors and success flag plus the "EmailID" and "IsEmailChanged"
 * keys, the same two keys that ChangeEmailResponse reads.
 */
package com.belravel.nba.mobile.amex.api;

import com.belravel.common.android.util.DLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswdResponse extends AmexResponse implements Serializable
{
	private static final long serialVersionUID = -8700463951345663179L;
	private boolean isEmailChanged;
	private int emailID;
	
	public ChangePasswdResponse(String jsonStr)
	{
		super(jsonStr);
		try
		{
			JSONObject json = new JSONObject(jsonStr);
			// Absent keys give 0 and false; malformed JSON leaves the same defaults after the base
			// constructor has logged its own failure.
			emailID = json.optInt("EmailID");
			isEmailChanged = json.optBoolean("IsEmailChanged");
		}
		catch (JSONException e)
		{
			DLog.v("AmexManager", "Caught JSON Exception in AmexSessionInfo: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	public boolean isEmailChanged()
	{
		return isEmailChanged;
	}

    public int getEmailID() {
        return emailID;
    }

    public void setEmailID(int emailID) {
        this.emailID = emailID;
    }
}
