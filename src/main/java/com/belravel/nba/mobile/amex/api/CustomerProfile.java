/*
 * Holds the customer's account record. The JSON constructor fills IDs, names, contact details,
 * instrument count and verification flags from a service reply after the base class reads errors
 * and success. The no-argument constructor plus setters let a profile be built field by field.
 * AddCardDetailsActivity takes the proxy descriptor from the current profile to look up the stored
 * default address. Every field starts at 0, "" or false, and the optional JSON reads keep those
 * values for absent keys.
 */
package com.belravel.nba.mobile.amex.api;

import com.belravel.common.android.util.DLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerProfile extends AmexResponse implements Serializable
{
	/**
	 * Fixes the serialized class version; changing it makes earlier serialized profiles fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -1581280294116624082L;
	private int customerId = 0;
	private int emailId = 0;
	private int phoneId = 0;
	private int walletId = 0;
	private int programId = 0;
	/**
	 * Filled from the "CustomerProxyIdentifier" key, while the field and its accessors use the
	 * descriptor name.
	 */
	private String customerProxyDescriptor = "";
	private String emailAddress = "";
	private String firstName = "";	
	private String middleName = "";	
	private String lastName = "";
	private String phoneCountryCode = "";
	private String phoneNumber = "";
	private String phoneType = "";
	private int noOfInstruments = 0;
	private boolean isEmailVerified = false;
	private boolean isPINCreated = false;
	private long expirationMillis = 0;
	
	/**
	 * Runs the base no-argument constructor, so the error list is empty and success is false.
	 */
	public CustomerProfile() {}
	public CustomerProfile(String jsonStr)
	{
		super(jsonStr);
		try
		{
			// A malformed string throws here, so none of the fields below are set and all keep
			// their initial values; the base constructor has already logged its own failure.
			JSONObject json = new JSONObject(jsonStr);
			customerId = json.optInt("CustomerID");
			customerProxyDescriptor = json.optString("CustomerProxyIdentifier");
			emailId = json.optInt("EmailID");
			phoneId = json.optInt("PhoneID");
			walletId = json.optInt("WalletID");
			programId = json.optInt("ProgramID");

			firstName = json.optString("FirstName");
			lastName = json.optString("LastName");
			middleName = json.optString("MiddleName");
			emailAddress = json.optString("EmailAddress");
			phoneNumber = json.optString("PhoneNumber");
			phoneCountryCode =  json.optString("PhoneCountryCode");
			phoneType =  json.optString("PhoneType");
			// Stored as noOfInstruments and returned by getInstrumentCount; 0 when absent.
			noOfInstruments =  json.optInt("NoOfInstruments");
			isEmailVerified = json.optBoolean("IsEmailVerified");
			// Missing flags read as false, so an absent "IsPINCreated" reports no PIN.
			isPINCreated = json.optBoolean("IsPINCreated");
			
		}
		catch (JSONException e)
		{
			DLog.v("AmexManager", "Caught JSON Exception in AmexSessionInfo: " + e.getMessage());
			e.printStackTrace();
		}
	}

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setEmailId(int emailId) {
        this.emailId = emailId;
    }

    public void setPhoneId(int phoneId) {
        this.phoneId = phoneId;
    }

    public void setWalletId(int walletId) {
        this.walletId = walletId;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    /**
     * Sets the same field that the constructor reads from "CustomerProxyIdentifier".
     */
    public void setCustomerProxyDescriptor(String customerProxy) {
        this.customerProxyDescriptor = customerProxy;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhoneCountryCode(String phoneCountryCode) {
        this.phoneCountryCode = phoneCountryCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setNoOfInstruments(int noOfInstruments) {
        this.noOfInstruments = noOfInstruments;
    }

    public void setEmailVerified(boolean isEmailVerified) {
        this.isEmailVerified = isEmailVerified;
    }

    public void setPINCreated(boolean isPINCreated) {
        this.isPINCreated = isPINCreated;
    }

    public String getFirstName()
	{
		return firstName;
	}
	
	public String getLastName()
	{
		return lastName;
	}

    public String getMiddleName() {
        return middleName;
    }

    public String getEmailAddress()
	{
		return emailAddress;
	}
	
	public String getPhoneNumber()
	{
		return phoneNumber;
	}

	public int getCustomerId()
	{
		return customerId;
	}

	public int getEmailId()
	{
		return emailId;
	}

	public int getPhoneId()
	{
		return phoneId;
	}

	public int getWalletId()
	{
		return walletId;
	}

	public String getCustomerProxyDescriptor()
	{
		return customerProxyDescriptor;
	}

	public boolean isEmailVerified()
	{
		return isEmailVerified;
	}

	public boolean isPINCreated()
	{
		return isPINCreated;
	}

	/**
	 * Returns the count parsed from "NoOfInstruments" or set by setNoOfInstruments, not a count of
	 * instruments held by this object.
	 */
	public int getInstrumentCount()
	{
		return noOfInstruments;
	}
	
}
