/*
 * Hosts the password login screen. populateViews sets the layout and adds a LoginFragment tagged
 * "Login" to content_frame, and requestLoginByPassword sends the email and password held in the
 * static dataObj to AmexManager.loginByPassword. Success finishes with RESULT_OK. A failure either
 * shows the first server error and clears the form, reports exhausted attempts when the profile is
 * locked, or, with no response object, shows the given message and finishes with RESULT_CANCELED
 * once OK is tapped. createPin and startForgotPasswd lead on to PIN creation and password reset.
 */
package com.belravel.nba.mobile.amex;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.amex.api.AmexManager;
import com.belravel.nba.mobile.amex.api.AmexResponse;
import com.belravel.nba.mobile.amex.api.LoginResponse;
import com.belravel.nba.mobile.amex.register.LoginFragment;
import com.belravel.nba.mobile.amex.register.RegisterDao;

import java.util.HashMap;

public class LoginByPasswordActivity extends WalletActivity {

	private int currState = 0;
	FragmentManager fragmentManager;
	/**
	 * Static, so every instance shares it, and each onCreate replaces it with a fresh RegisterDao;
	 * requestLoginByPassword reads the credentials from it.
	 */
	public static RegisterDao dataObj;
	
	private boolean registered = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		DLog.v("Calling onCreate() in RegisterAccountActivity");
		super.onCreate(savedInstanceState);
		dataObj = new RegisterDao();
		runOnUiThread(new Runnable()
		{	
			public void run()
			{
				populate();
			}
		});
	}
	
	private void populate() {
		
	}

	
	protected void populateTitlebar() {
		super.populateTitlebar();
		setTitle("Log In");
	};
	
	@Override
	protected void populateViews() {
		
		setContentView(R.layout.amex_login_activity);

	       // The add goes on the back stack, so a back press undoes it before leaving the
	       // activity.
	       getFragmentManager().beginTransaction()
	              .addToBackStack(null)
	              .add(R.id.content_frame, LoginFragment.newInstance(), "Login")
	              .commit();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * The context must be an Activity, since it is cast to start CreatePinActivity for a result
	 * with request code 11; the name fills that screen's welcome line.
	 */
	public static void createPin(Context context, String userName) {
		Intent intent = new Intent(context, CreatePinActivity.class);
		intent.putExtra("firstName", userName);
		((Activity)context).startActivityForResult(intent, 11);
	}
	
	public void requestLoginByPassword() {
		
		String email = dataObj.getEmail();
		String password = dataObj.getPassword();
		
		HashMap<String, String> registerData = new HashMap<String, String>();
		// Credentials go under the EmailAddress and Password keys.
		registerData.put("EmailAddress", email);
		registerData.put("Password", password);
		
		
		showSpinner();		
		AmexManager.loginByPassword(this, registerData, new AmexManager.AmexRequestListener() {
			
			@Override
			public void onSuccess(AmexManager.AmexRequestType type, Object extra) {
				LoginResponse response = (LoginResponse)extra;
				LoginByPasswordActivity.this.setResult(RESULT_OK);
				finish();
				postHideSpinner();

				
			}
			
			@Override
			public void onFailure(AmexManager.AmexRequestType type, int response_code, String title, String message, Object extra) {
				if(extra != null){
					LoginResponse info = (LoginResponse)extra;
					// Only an unlocked profile gets the error popup and a cleared form, so the
					// user can retry.
					if (tryAgain(info)) {
						if(info.getErrors() != null && info.getErrors().size() > 0){
							AmexResponse.AmexError e = (AmexResponse.AmexError) info.getErrors().get(0);
							Popup.actionPopup(LoginByPasswordActivity.this, AmexManager.DEBUG ? "Error "+e.code : "", e.message, new Runnable() {
								@Override
								public void run() {}
							}, "OK");
						}
						// Posted to the UI thread, where the fragment lookup and clearing run.
						runOnUiThread(new Runnable()
						{	
							public void run()
							{
								clearForm();
							}
						});
						
						
					}else {
						// A locked profile leaves the form as it is and only reports that attempts
						// are exhausted.
						Popup.actionPopup(LoginByPasswordActivity.this, "Max Attempts Reached", "You have exceeded the allowable number of attempts.  Please reset your password in the link below or contact Customer Service.", new Runnable() {
							@Override
							public void run() {}
						}, "OK");
					}
				}else{
					// No response object: the message is shown, and tapping OK ends the activity
					// with RESULT_CANCELED.
					Popup.actionPopup(LoginByPasswordActivity.this, title, message, new Runnable() {
						@Override
						public void run() {
							LoginByPasswordActivity.this.setResult(RESULT_CANCELED);
							finish();
						}
					}, "OK");					
				}
				
					// The spinner is hidden on every failure path.
					postHideSpinner();
				
			}
		});
	}

	public void startForgotPasswd(){
		
		Intent sendEmail = new Intent(this, ForgotPasswordActivity.class);
		startActivity(sendEmail);
		// This activity finishes as the reset screen opens, so going back from there does not
		// return to the login form.
		finish();
	}
	
	private boolean tryAgain(LoginResponse response) {

		// False for a missing response or a locked profile, true otherwise.
		return response ==null || response.isProfileLocked() ? false : true;
	}

	
	/**
	 * Clears the form of the LoginFragment shown in 'content_frame', if present.
	 */
	private void clearForm() {
		LoginFragment frag = (LoginFragment) getFragmentManager().findFragmentByTag("Login");
		// A missing "Login" fragment is ignored.
		if(frag!=null){
			frag.clearForm();
		}
	}

	
}
