/*
 * Holds payment fields publicly, and its only logic renders currentTimeMillis as a date followed
 * by a time of day.
 */
package com.belravel.nba.mobile.amex.api;

import com.belravel.common.android.util.DateFormatter;

import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class PaymentTransaction {
	public int instrumentId;
    public int customerId;
    public String transactionId;
    public int walletId;
    public String addressLine1;
    public String addressLine2;
    public String addressLine3;
    public String cityname;
    public String countrycode;
    public String currency;
    public String dateTime;
    public String isoDateTime;
    public String merchant_Url;
    public String merchant_name;
    public String zipcode;
    public String region_code;
    public String status;
    public String storeloc;
    public String trans_code;
    public String trans_ref;
    public double amount;
    public long currentTimeMillis = 0;

    /**
     * Returns an empty string while currentTimeMillis is 0. Otherwise the Calendar uses the
     * default time zone, and the result is the MMM d, yyyy date, a space, then the time from
     * DateFormatter.formatTime. If a ParseException occurs, parts not yet assigned stay empty
     * around the separating space.
     */
    public String formatDateTime(){
		if (currentTimeMillis == 0) {
			return "";
		}

		String date_format = "";

		Calendar c = new GregorianCalendar();
		c.setTimeInMillis(currentTimeMillis);

        String time = "";
		try {
			time = DateFormatter.formatTime(c.getTime(), false);
			date_format = DateFormatter.formatDateCustom(c.getTime(), "MMM d',' yyyy");	
		} catch (ParseException e) {
			e.printStackTrace();
		}

        return date_format + " " + time;

	}
	
}
