/*
 * PIN entry screen that mirrors the typed length in four dot images. When four characters are in
 * the field, it sends them with the stored customer's email to AmexManager.loginByPIN. Success
 * returns RESULT_OK. A failure that allows another try shows the server's error and clears the
 * form. A locked profile, or a failure with no response, shows a popup and then returns
 * RESULT_CANCELED. The caller tells cancel reasons apart by the extras: EXTRA_ACTION_PASSWORD for
 * password login, EXTRA_ACTION_LOCKOUT for back, and none for logout.
 */
package com.belravel.nba.mobile.amex;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.amex.api.AmexManager;
import com.belravel.nba.mobile.amex.api.AmexResponse;
import com.belravel.nba.mobile.amex.api.LoginResponse;
import com.belravel.nba.mobile.amex.register.ShowMessageDialog;

import java.util.HashMap;

public class PinUnlockActivity extends YinzMenuActivity implements TextWatcher, TextView.OnEditorActionListener {
	//make sure the return code from PinUnlockActivity is -1 if it's okay to continue
	public static final String EXTRA_IS_LOYALTY = "entering via loyalty";
	public static final String EXTRA_SHOW_LOGOUT = "show logout button";
	public static final String EXTRA_ACTION_PASSWORD = "login with password";
	public static final String EXTRA_ACTION_LOCKOUT = "block access to dashboard";

	private TextView message;
	private TextView loginWithPassword;
	private PinEditText editText;
	private ImageView pin1;
	private ImageView pin2;
	private ImageView pin3;
	private ImageView pin4;
	private View logoutButton;
	/**
	 * Length of the typed text, set in afterTextChanged and reset by clearForm.
	 */
	int count = 0;
	int[] arr_pin = new int[PinUnlockActivity.MAX_PIN_LENGTH];
	private String pin;
	static boolean confirm_pin = false;
	private static final int MAX_PIN_LENGTH = 4;
	private ShowMessageDialog diag;
	private boolean isLoyalty;
	private boolean showLogout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both flags are read before super.onCreate; populateTitlebar depends on them.
		isLoyalty = getIntent().getBooleanExtra(EXTRA_IS_LOYALTY, false);
		// Logout is shown unless the caller passes false.
		showLogout = getIntent().getBooleanExtra(EXTRA_SHOW_LOGOUT, true);
		super.onCreate(savedInstanceState);
		diag = new ShowMessageDialog();
	}

	@Override
	protected void populateTitlebar() {
		super.populateTitlebar();
		Resources res = getResources();
		setTitle(isLoyalty ? res.getString(R.string.amex_loyalty_name) : res.getString(R.string.amex_wallet_name));

		logoutButton = titlebar.setRightTextButton("Logout", R.layout.amex_view_button_titlebar_wide, R.id.button_titlebar_text, this, BaseConfig.RESOURCE_VERSION);
		logoutButton.setOnClickListener(this);
		// INVISIBLE rather than GONE, so the hidden button still keeps its space in the title bar.
		logoutButton.setVisibility(showLogout ? View.VISIBLE : View.INVISIBLE);

	}
	
	@Override
	protected void populateViews() {
		
		setContentView(R.layout.amex_pin_unlock_activity);
		
		message = (TextView) findViewById(R.id.enter_pin_msg);
		loginWithPassword = (TextView) findViewById(R.id.login_button);
		loginWithPassword.setOnClickListener(this);
		editText = (PinEditText) findViewById(R.id.pin_edit_text);
		editText.addTextChangedListener(this);
		editText.setOnEditorActionListener(this);
		pin1 = (ImageView) findViewById(R.id.pin_first_digit);
		pin1.setOnClickListener(this);
		pin2 = (ImageView) findViewById(R.id.pin_sec_digit);
		pin2.setOnClickListener(this);
		pin3 = (ImageView) findViewById(R.id.pin_third_digit);
		pin3.setOnClickListener(this);
		pin4 = (ImageView) findViewById(R.id.pin_fourth_digit);
		pin4.setOnClickListener(this);
		// All four dots start empty, and the field takes focus so typing goes straight into it.
		setDots(0);
		editText.requestFocus();
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}


	@Override
	public void afterTextChanged(Editable s) {
		DLog.v("Amex", "afterTextChanged: new string: " + s.toString());
		count = s.toString().length();
		setDots(count);
		// Submits exactly at the fourth character: typing 1, 2, 3, 4 fills one dot per key and
		// sends 1234 on the last. Longer text, such as a pasted 12345, shows four full dots but is
		// not sent.
		if (count == MAX_PIN_LENGTH)
		{
			pin = getPinString();
			requestLoginByPIN(pin);
		}
	}

	private void setDots(int count)
	{
		// Fills the first count dots; 4 and anything higher fall to the default and fill all four.
		switch (count)
		{
		case 0: pin1.setBackgroundResource(R.drawable.amex_pin_empty);
			pin2.setBackgroundResource(R.drawable.amex_pin_empty);
			pin3.setBackgroundResource(R.drawable.amex_pin_empty);
			pin4.setBackgroundResource(R.drawable.amex_pin_empty);
			break;
		case 1: pin1.setBackgroundResource(R.drawable.amex_pin_full);
			pin2.setBackgroundResource(R.drawable.amex_pin_empty);
			pin3.setBackgroundResource(R.drawable.amex_pin_empty);
			pin4.setBackgroundResource(R.drawable.amex_pin_empty);
			break;
		case 2: pin1.setBackgroundResource(R.drawable.amex_pin_full);
			pin2.setBackgroundResource(R.drawable.amex_pin_full);
			pin3.setBackgroundResource(R.drawable.amex_pin_empty);
			pin4.setBackgroundResource(R.drawable.amex_pin_empty);
			break;
		case 3: pin1.setBackgroundResource(R.drawable.amex_pin_full);
			pin2.setBackgroundResource(R.drawable.amex_pin_full);
			pin3.setBackgroundResource(R.drawable.amex_pin_full);
			pin4.setBackgroundResource(R.drawable.amex_pin_empty);
			break;
			default:
				pin1.setBackgroundResource(R.drawable.amex_pin_full);
				pin2.setBackgroundResource(R.drawable.amex_pin_full);
				pin3.setBackgroundResource(R.drawable.amex_pin_full);
				pin4.setBackgroundResource(R.drawable.amex_pin_full);
				break;
		}
		
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning false lets the default editor action handling run.
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v.equals(logoutButton)) {
			setResult(RESULT_CANCELED);
			finish();
		}
		else if (v.equals(loginWithPassword)) {
			// getIntent().putExtra returns the launch intent itself, so the result data carries
			// any extras the caller passed plus this flag.
			setResult(RESULT_CANCELED, getIntent().putExtra(EXTRA_ACTION_PASSWORD, true));
			finish();
		}
		else if (v.equals(pin1) || v.equals(pin2) || v.equals(pin3) || v.equals(pin4)) {
			DLog.v("Amex", "PIN CLICK");
			// Tapping any dot refocuses the field and toggles the soft keyboard so the user can
			// type again.
			editText.requestFocus();
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
		}
		super.onClick(v);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	private String getPinString()
	{
		String pin_str = editText.getText().toString();
		return pin_str;
	}

	private void requestLoginByPIN(String pin)
	{
		// Without a stored customer profile no request is sent and the form stays as typed.
		if (AmexManager.getCustomerProfile() != null)
		{
			postShowSpinner();

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("PIN", pin);
			map.put("EmailAddress", AmexManager.getCustomerProfile().getEmailAddress());
			AmexManager.loginByPIN(this, map, new AmexManager.AmexRequestListener() {

				@Override
				public void onSuccess(AmexManager.AmexRequestType type, Object extra)
				{
					LoginResponse response = (LoginResponse)extra;
					postHideSpinner();
					// RESULT_OK is -1, the value the caller treats as clear to continue.
					setResult(RESULT_OK);
					finish();
				}

				@Override
				public void onFailure(AmexManager.AmexRequestType type, int response_code, String title, String message, Object extra)
				{
					if (extra != null) {
						LoginResponse info = (LoginResponse)extra;
						// A response whose profile isn't locked allows another try. The first
						// server error, if any, is shown, titled with its code only in DEBUG, and
						// the form is cleared.
						if (tryAgain(info)) {
							if (info.getErrors() != null && info.getErrors().size() > 0) {
								AmexResponse.AmexError e = info.getErrors().get(0);
								Popup.actionPopup(PinUnlockActivity.this, AmexManager.DEBUG ? "Error " + e.code : "", e.message, new Runnable() {
									
									@Override
									public void run() {
										
									}
								}, "OK");
							}
							// clearForm touches views, so it is posted to the UI thread.
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									clearForm();
									
								}
							});
						}
						else {
							// A locked profile ends the screen with RESULT_CANCELED once OK is
							// pressed.
							Popup.actionPopup(PinUnlockActivity.this, "Max Attempts Reached", getResources().getString(R.string.amex_max_attempts_pin), new Runnable() {
								public void run() {
									setResult(RESULT_CANCELED);
									finish();
								}
							}, "OK");
							if (AmexManager.DEBUG) {
								for (AmexResponse.AmexError e : info.getErrors())
									Popup.popup(PinUnlockActivity.this, "Max Attempts Server Message", e.message);
							}
						}
					}
					else {
						// With no response object, the callback's own title and message are shown,
						// and OK cancels the screen.
						Popup.actionPopup(PinUnlockActivity.this, title, message, new Runnable() {
							
							@Override
							public void run() {
								setResult(RESULT_CANCELED);
								finish();
								
							}
						}, "OK");
					}
					// Reached on every failure path, after the popup is queued.
					postHideSpinner();
				}
			});
		}
	}
	
	public void onBackPressed() {
		// Back returns the lockout flag so the caller can tell it from logout, which cancels with
		// no extra. super is not called, so finish is the only exit.
		setResult(RESULT_CANCELED, getIntent().putExtra(EXTRA_ACTION_LOCKOUT, true));
		finish();
	}
	
	private boolean tryAgain(LoginResponse response) {
		return response != null && !response.isProfileLocked();
	}
	
	/**
	 * setText below fires afterTextChanged with empty text, which sets count and the dots to 0
	 * again and never submits.
	 */
	private void clearForm() {
		count = 0;
		setDots(0);
		editText.setText("");
		editText.requestFocus();
	}

}
