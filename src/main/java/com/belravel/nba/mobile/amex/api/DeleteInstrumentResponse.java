/*
 * Parses the reply to a card-removal request into the base errors and success flag plus one flag
 * from "IsDeleted".
 */
package com.belravel.nba.mobile.amex.api;

import com.belravel.common.android.util.DLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteInstrumentResponse extends AmexResponse implements Serializable
{
	private static final long serialVersionUID = -1581280294116987082L;
	private boolean isDeleted;	
	
	public DeleteInstrumentResponse(String jsonStr)
	{
		super(jsonStr);
		try
		{
			JSONObject json = new JSONObject(jsonStr);
			// A missing key or malformed JSON leaves it false, so callers cannot tell "not
			// deleted" from "not reported".
			isDeleted = json.optBoolean("IsDeleted");
		}
		catch (JSONException e)
		{
			DLog.v("AmexManager", "Caught JSON Exception in AmexSessionInfo: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	public boolean isDeleted()
	{
		return isDeleted;
	}
}
