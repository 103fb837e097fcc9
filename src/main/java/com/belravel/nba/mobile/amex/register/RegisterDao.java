/*
 * Holds five strings (Email, PhoneNo, Fname, Lname, Password) behind plain getters and setters.
 * Each starts null, and no setter checks or changes the value it is given.
 */
package com.belravel.nba.mobile.amex.register;

/**
 * What the registration and login steps collect before it is sent.
 */
public class RegisterDao {
	private String Email;
	private String PhoneNo;
	private String Fname;
	private String Lname;
	private String Password;

	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public String getPhoneNo() {
		return PhoneNo;
	}
	public void setPhoneNo(String phoneNo) {
		PhoneNo = phoneNo;
	}
	public String getFname() {
		return Fname;
	}
	public void setFname(String fname) {
		Fname = fname;
	}
	public String getLname() {
		return Lname;
	}
	public void setLname(String lname) {
		Lname = lname;
	}
	public String getPassword() {
		return Password;
	}
	public void setPassword(String password) {
		Password = password;
	}
}
