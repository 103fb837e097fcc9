/*
 * Parses the reply to a phone-change request. The base constructor reads errors and the success
 * flag, then the text is parsed again for the new phone ID and a changed flag.
 */
package com.belravel.nba.mobile.amex.api;

import com.belravel.common.android.util.DLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneResponse extends AmexResponse implements Serializable
{
	private static final long serialVersionUID = -8700463951345663179L;
	private boolean isPhoneChanged;
	private int phoneID;
	
	public ChangePhoneResponse(String jsonStr)
	{
		super(jsonStr);
		try
		{
			JSONObject json = new JSONObject(jsonStr);
			// optInt gives 0 when "PhoneID" is absent or not numeric.
			phoneID = json.optInt("PhoneID");
			// If the key is missing, the flag reads as false.
			isPhoneChanged = json.optBoolean("IsPhoneChanged");
		}
		catch (JSONException e)
		{
			DLog.v("AmexManager", "Caught JSON Exception in AmexSessionInfo: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	public boolean isPhoneChanged()
	{
		return isPhoneChanged;
	}

    public int getPhoneID() {
        return phoneID;
    }

    public void setPhoneID(int phoneID) {
        this.phoneID = phoneID;
    }
}
