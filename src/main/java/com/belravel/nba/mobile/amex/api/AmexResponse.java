/*
 * Base parser for service replies: it collects every entry of the "Errors" array into AmexError
 * objects and reads the "Success" flag. Subclasses call the string constructor before reading
 * their own keys. A parse failure is logged and keeps whatever was read so far, with success
 * false.
 */
package com.belravel.nba.mobile.amex.api;

import com.belravel.common.android.util.DLog;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AmexResponse implements Serializable
{
	private static final long serialVersionUID = 6081070427275292765L;
	private ArrayList<AmexError> errors;
	private boolean success;
	
	public AmexResponse()
	{
		errors = new ArrayList<AmexError>();
	}
	
	/**
	 * "Errors" is optional here. The error list is filled before "Success" is read, so a reply
	 * missing "Success" keeps its errors but reports success as false.
	 */
	public AmexResponse(String jsonStr)
	{
		errors = new ArrayList<AmexError>();		
		try
		{
			JSONObject json = new JSONObject(jsonStr);
			JSONObject errs;
			JSONArray erra = json.optJSONArray("Errors");
			if (erra != null)
			{
				for (int i=0; i<erra.length(); i++)
				{
					errs = erra.getJSONObject(i);
					errors.add(new AmexError(errs));
				}
			}
			success = json.getBoolean("Success");
		}
		catch (JSONException e)
		{
			DLog.v("AmexManager", "Error in AmexResponse constructor- see stack trace for details.");
			e.printStackTrace();
		}
	}
	
	public AmexResponse(JSONObject json)
	{
		errors = new ArrayList<AmexError>();		
		try
		{
			JSONObject errs;
			// Here "Errors" is required: if it is absent, getJSONArray throws, "Success" is never
			// read and success stays false.
			JSONArray erra = json.getJSONArray("Errors");
			for (int i=0; i<erra.length(); i++)
			{
				errs = erra.getJSONObject(i);
				errors.add(new AmexError(errs));
			}
			success = json.getBoolean("Success");
		}
		catch (JSONException e)
		{
			DLog.v("AmexManager", "Error in AmexResponse constructor- see stack trace for details.");
			e.printStackTrace();
		}
	}
	
	public ArrayList<AmexError> getErrors()
	{
		return errors;
	}
	
	public boolean isSuccess()
	{
		return success;
	}
	
	public static class AmexError implements Serializable
	{
		private static final long serialVersionUID = 3153131885198786752L;
		public String message, code;
		
		/**
		 * code and message start empty. If "ErrorCode" is missing both stay empty; if only
		 * "ErrorMessage" is missing, the code is kept.
		 */
		public AmexError(JSONObject json) 
		{
			message = "";
			code = "";
			try
			{
				code = json.getString("ErrorCode");
				message = json.getString("ErrorMessage");
			}
			catch (JSONException e)
			{
				DLog.v("AmexManager", "Error in AmexError constructor- see stack trace for details.");
				e.printStackTrace();
			}
		}
	}
}
