/*
 * Turns a JSON reply holding a "TransactionList" array into a list of payment records, each record
 * being another instance of this same class built through the field-by-field constructor. The JSON
 * constructor first hands the raw text to the superclass, then walks the array, reading each item
 * into this object's own fields and copying those values into a new element of paymentsList.
 * Because that parsing reuses the outer object's fields, after the loop they hold the values of
 * the last item. formatDateTime separately turns a timestamp string in a fixed GMT pattern into a
 * readable local one.
 */
package com.belravel.nba.mobile.amex.api;

import com.belravel.common.android.util.DLog;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPaymentResponse extends AmexResponse implements Serializable {

	private static final long serialVersionUID = -9100463951909863179L;
	private int instrumentId;
	private int customerId;
	private int transactionId;
	private int walletId;
	private int remainingPg;
	private String addressLine1;
	private String addressLine2;
	private String addressLine3;
	private String cityname;
	private String countrycode;
	private String currency;
	private String DateTime;
	private String merchant_Url;
	private String merchant_name;
	private String zipcode;
	private String status;
	private String storeloc;
	private String trans_code;
	private String trans_ref;
	private String IsoDateTime;
	private double amount;
	private String region_code;
	
	private GetPaymentResponse obj;
	/**
	 * Starts empty, so a reply without "TransactionList", or with an empty array, leaves
	 * getPayments() returning an empty list rather than null.
	 */
	private ArrayList<GetPaymentResponse> paymentsList = new ArrayList<GetPaymentResponse>();
	
	/**
	 * Returns the same list instance as getPaymentsList, so a caller that modifies it changes this
	 * object's contents.
	 */
	public ArrayList<GetPaymentResponse> getPayments() {
		return paymentsList;
	}
	
	public GetPaymentResponse() {
		
	}

	/**
	 * Used for each element of paymentsList; customerId, walletId, remainingPg, status and
	 * trans_code are not parameters here, so elements keep their defaults (0 or null) for those.
	 */
	public GetPaymentResponse(int instrumentId, int transactionId,
			String addressLine1, String addressLine2, String addressLine3,
			String cityname,String zipcode, String countrycode, String region_code, String currency,
			String DateTime,String merchant_name, String merchant_Url, String storeloc,String trans_ref,
			double amount) {
		this.instrumentId = instrumentId;
		this.transactionId = transactionId;
		this.addressLine1 = addressLine1;
		this.addressLine2 = addressLine2;
		this.addressLine3 = addressLine3;
		this.cityname = cityname;
		this.zipcode = zipcode;
		this.countrycode = countrycode;
		this.region_code = region_code;
		this.currency = currency;
		this.DateTime = DateTime;
		this.merchant_name = merchant_name;
		this.merchant_Url = merchant_Url;
		this.storeloc = storeloc;
		this.trans_ref = trans_ref;
		this.amount = amount;
	}
	
	/**
	 * A JSONException from malformed text or from a non-object array element is caught, so the
	 * object is still built, and elements added before the failure stay in the list.
	 */
	public GetPaymentResponse(String jsonString) {
		super(jsonString);
		try {
			JSONObject object = new JSONObject(jsonString);
			// optJSONArray yields null when the key is missing or is not an array, which the check
			// below turns into an empty result.
			JSONArray payment_array = object.optJSONArray("TransactionList");
			if (payment_array != null) {
				for (int i = 0; i < payment_array.length(); i++) {
					// A new empty instance replaces obj on every pass, so only the one from the
					// final pass survives the loop.
					obj = new GetPaymentResponse();
					JSONObject item = payment_array.getJSONObject(i);	
					// optInt gives 0 for a missing or non-numeric value, so absent IDs show up as
					// 0.
					instrumentId = item.optInt("InstrumentID");
					customerId = item.optInt("CustomerID");
					transactionId = item.optInt("TransactionID");
					walletId = item.optInt("WalletID");
					remainingPg = item.optInt("RemainingPages");
					addressLine1 = item.optString("AddressLine1");
					addressLine2 = item.optString("AddressLine2");
					addressLine3 = item.optString("AddressLine3");
					cityname = item.optString("CityName");
					countrycode = item.optString("CountryCode");
					// isNull is true both for a missing key and for an explicit JSON null, so
					// either case stores an empty string.
					if(item.isNull("RegionCode")) {
						region_code = "";
					}else {
						region_code = item.optString("RegionCode");
					}
					currency = item.optString("CurrencyCode");
					// Kept as the raw text from the reply; formatDateTime has to be called
					// separately to get a display form.
					DateTime = item.optString("DateTime");
					merchant_Url = item.optString("MerchantLogoURL");
					merchant_name = item.optString("MerchantName");
					if(item.isNull("PostalCode")) {
						zipcode = "";
					}else {
						zipcode = item.optString("PostalCode");
					}
					status = item.optString("Status");
					storeloc = item.optString("StoreLocationNumber");
					trans_code = item.optString("TransactionCode");
					trans_ref = item.optString("TransactionReference");
					// optDouble gives NaN when Amount is missing or not a number.
					amount = item.optDouble("Amount");
					// Each element receives the current field values: primitives are copied, and
					// String references are shared with this object until the next pass reassigns
					// them.
					paymentsList.add(new GetPaymentResponse(instrumentId, transactionId, addressLine1, addressLine2, addressLine3, cityname, zipcode, countrycode,
							region_code, currency, DateTime, merchant_name, merchant_Url, storeloc,trans_ref, amount));		
					
				}
				// obj is only created when the list has entries
				if (obj != null) {
					obj.setPaymentsList(paymentsList);
				}
			}
		} catch (JSONException e) {
			// The error message goes to DLog.v and the stack trace is printed, after which the
			// constructor returns normally with whatever was parsed.
			DLog.v("AmexManager", "Caught JSON Exception in AmexSessionInfo: "	+ e.getMessage());
			e.printStackTrace();
		}
		
	}

	public int getInstrumentId() {
		return instrumentId;
	}

	public void setInstrumentId(int instrumentId) {
		this.instrumentId = instrumentId;
	}

	public int getCustomerId() {
		return customerId;
	}

	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}

	public int getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(int transactionId) {
		this.transactionId = transactionId;
	}

	public int getWalletId() {
		return walletId;
	}

	public void setWalletId(int walletId) {
		this.walletId = walletId;
	}

	public int getRemainingPg() {
		return remainingPg;
	}

	public void setRemainingPg(int remainingPg) {
		this.remainingPg = remainingPg;
	}

	public String getAddressLine1() {
		return addressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	public String getAddressLine2() {
		return addressLine2;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	public String getAddressLine3() {
		return addressLine3;
	}

	public void setAddressLine3(String addressLine3) {
		this.addressLine3 = addressLine3;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getCountrycode() {
		return countrycode;
	}

	public void setCountrycode(String countrycode) {
		this.countrycode = countrycode;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getDateTime() {
		return DateTime;
	}

	public void setDateTime(String dateTime) {
		DateTime = dateTime;
	}

	public String getMerchant_Url() {
		return merchant_Url;
	}

	public void setMerchant_Url(String merchant_Url) {
		this.merchant_Url = merchant_Url;
	}

	public String getMerchant_name() {
		return merchant_name;
	}

	public void setMerchant_name(String merchant_name) {
		this.merchant_name = merchant_name;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStoreloc() {
		return storeloc;
	}

	public void setStoreloc(String storeloc) {
		this.storeloc = storeloc;
	}

	public String getTrans_code() {
		return trans_code;
	}

	public void setTrans_code(String trans_code) {
		this.trans_code = trans_code;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public GetPaymentResponse getObj() {
		return obj;
	}

	public void setObj(GetPaymentResponse obj) {
		this.obj = obj;
	}
	
	public ArrayList<GetPaymentResponse> getPaymentsList() {
		return paymentsList;
	}

	public void setPaymentsList(ArrayList<GetPaymentResponse> paymentsList) {
		this.paymentsList = paymentsList;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getRegion_code() {
		return region_code;
	}

	public void setRegion_code(String region_code) {
		this.region_code = region_code;
	}

	public String getTrans_ref() {
		return trans_ref;
	}

	public void setTrans_ref(String trans_ref) {
		this.trans_ref = trans_ref;
	}
	
	/**
	 * Parses the argument with pattern MM/dd/yyyy HH:mm read as GMT and reformats it as MMM d,
	 * yyyy h:mm a in the device's default time zone and locale. For example, a time of 14:30 GMT
	 * becomes 2:30 PM on a device set to GMT, or 9:30 AM on one at GMT minus five hours. If
	 * parsing fails, the result is a single space. The parameter shadows the DateTime field, so
	 * only the value passed in is used.
	 */
	public String formatDateTime(String DateTime) {
		SimpleDateFormat sdfgmt = new SimpleDateFormat("MM/dd/yyyy HH:mm");
		sdfgmt.setTimeZone(TimeZone.getTimeZone("GMT"));	
		SimpleDateFormat sdfmad = new SimpleDateFormat("MMM d, yyyy h:mm a");
		sdfmad.setTimeZone(TimeZone.getDefault());
		String date_format = " ";
		try {
			Date input_date = sdfgmt.parse(DateTime);
			date_format = sdfmad.format(input_date);						
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date_format;
	}
}
