/*
 * Carries the add-card form's values between steps as plain strings, one getter and setter per
 * field, with no checks: each value, null or empty included, is kept exactly as set.
 */
package com.belravel.nba.mobile.amex.addcard;

/**
 * The card holder and billing address typed on the second add-card step.
 */
public class AddInstrumentDao {
	/**
	 * Every field starts null, so a getter for a field never set returns null; each setter simply
	 * replaces the stored value.
	 */
	private String Card_fname;
	private String Card_lname;
	private String Address_line1;
	private String Address_line2;
	private String City;
	private String State;
	private String Zip;
	private String Nick_name;

	public String getCard_fname() {
		return Card_fname;
	}
	public void setCard_fname(String card_fname) {
		Card_fname = card_fname;
	}
	public String getCard_lname() {
		return Card_lname;
	}
	public void setCard_lname(String card_lname) {
		Card_lname = card_lname;
	}
	public String getAddress_line1() {
		return Address_line1;
	}
	public void setAddress_line1(String address_line1) {
		Address_line1 = address_line1;
	}
	public String getAddress_line2() {
		return Address_line2;
	}
	public void setAddress_line2(String address_line2) {
		Address_line2 = address_line2;
	}
	public String getCity() {
		return City;
	}
	public void setCity(String city) {
		City = city;
	}
	public String getState() {
		return State;
	}
	public void setState(String state) {
		State = state;
	}
	public String getZip() {
		return Zip;
	}
	public void setZip(String zip) {
		Zip = zip;
	}
	public String getNick_name() {
		return Nick_name;
	}
	public void setNick_name(String nick_name) {
		Nick_name = nick_name;
	}
}
