/*
 * Parses the reply to an add-card request. The base constructor reads errors and the success flag,
 * then the same JSON text is parsed again for the new instrument's ID and proxy identifier, which
 * AddCardDetailsActivity shows in DEBUG builds.
 */
package com.belravel.nba.mobile.amex.api;

import com.belravel.common.android.util.DLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AddInstrumentResponse extends AmexResponse implements Serializable
{
	private static final long serialVersionUID = -9100463951925663179L;
	private String instrumentProxyId = "";
	private int instrumentId = 0;
	
	public AddInstrumentResponse(String jsonStr)
	{
		super(jsonStr);
		try
		{
			JSONObject json = new JSONObject(jsonStr);			
			// optInt and optString leave 0 and "" when a key is absent; malformed JSON skips both
			// reads and keeps the same defaults.
			setInstrumentId(json.optInt("InstrumentID"));
			setInstrumentProxyId(json.optString("InstrumentProxyIdentifier"));					

		}
		catch (JSONException e)
		{
			DLog.v("AmexManager", "Caught JSON Exception in AmexSessionInfo: " + e.getMessage());
			e.printStackTrace();
		}
	}

    public int getInstrumentId() {
        return instrumentId;
    }

    public void setInstrumentId(int instrumentId) {
        this.instrumentId = instrumentId;
    }

    public String getInstrumentProxyId() {
        return instrumentProxyId;
    }

    public void setInstrumentProxyId(String instrumentProxyId) {
        this.instrumentProxyId = instrumentProxyId;
    }
}
