/*
 * Lets the user change one account field (email, phone number or password), chosen by the
 * EXTRA_CHANGE_TYPE extra, which onCreate turns into changetype before populateViews reads it to
 * set the label, hint, input type and tooltip. Each edit runs afterTextChanged, which enables the
 * button only while the text matches the pattern for that type. A click sends the value through
 * AmexManager with a spinner shown, and the listener callbacks hide it, show popups and set the
 * activity result. The password path only verifies the current password and, when it is valid,
 * passes it on to ChangePasswordActivity.
 */
package com.belravel.nba.mobile.amex.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.amex.api.AmexManager;
import com.belravel.nba.mobile.amex.api.AmexManager.AmexRequestType;
import com.belravel.nba.mobile.amex.api.AmexResponse;
import com.belravel.nba.mobile.amex.api.ChangeEmailResponse;
import com.belravel.nba.mobile.amex.api.ChangePhoneResponse;
import com.belravel.nba.mobile.amex.api.CustomerProfile;
import com.belravel.nba.mobile.amex.api.VerifyPasswordResponse;
import com.belravel.nba.mobile.amex.register.EmailFragment;

import java.util.HashMap;

public class CommonChangeActivity extends YinzMenuActivity
implements OnClickListener, TextWatcher, OnEditorActionListener {
	
	public static final String EXTRA_CHANGE_TYPE = "Extra change type";
	public static final String EXTRA_EMAIL_CHANGED ="Email Changed";
	public enum ChangeType{
		EMAIL, PHONE, PASSWORD
	}
	
	/**
	 * Set once in onCreate from the intent extra; populateViews, onClick and afterTextChanged all
	 * branch on it.
	 */
	private ChangeType changetype;
	LinearLayout lv;
	TextView labeltxt;
	EditText valuetxt;
	String title;
	String label,hint, changedValue;
	View btnSave;
	private boolean unverified = false;
	String newpasswd;
	CustomerProfile custprofile;
	TextView forgetPasswd;
	/**
	 * Tracks whether the overlay was last shown or hidden, and is the value isTooltipShowing
	 * returns.
	 */
	private boolean tooltipVisible = false;
	private View tooltipOverlayButton;
	private View tooltipOverlay;
	private View tooltip;
	private TextView tooltipText;	
	
	/**
	 * Fade length in milliseconds, used by both tooltip animations.
	 */
	private static final int OVERLAY_FADE_DURATION = 250;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The extras and the change-type string must be present; valueOf throws
		// IllegalArgumentException unless the string exactly names a constant, so "EMAIL" works
		// but "email" does not.
		String fieldToChange = getIntent().getExtras().getString(EXTRA_CHANGE_TYPE);
		changetype = ChangeType.valueOf(fieldToChange);
		System.out.println("change flied is : :"+fieldToChange);
		custprofile = new CustomerProfile();
		// Called last, so changetype and custprofile already exist when the base class runs its
		// setup.
		super.onCreate(savedInstanceState);	
	}

	@Override
	protected void populateTitlebar() {
		super.populateTitlebar();
	}

	@Override
	protected void populateViews() {
		
		setContentView(R.layout.amex_settings_common_change_activity);
		lv = (LinearLayout)findViewById(R.id.lv_common);
		labeltxt= (TextView)findViewById(R.id.text_change_field);
		valuetxt = (EditText)findViewById(R.id.settings_edit_field);
		valuetxt.addTextChangedListener(this);
		valuetxt.setOnEditorActionListener(this);
		btnSave = findViewById(R.id.save_button);
		((TextView)btnSave.findViewById(R.id.button_text)).setText("SAVE");
		btnSave.setOnClickListener(this);
		// The button starts disabled; only afterTextChanged enables it, once the input matches.
		setNextButtonEnabled(false);
		
		tooltip = (View) findViewById(R.id.tooltip);
		tooltipText = (TextView) findViewById(R.id.tooltip_text);
		tooltipOverlay = (View) findViewById(R.id.tooltip_overlay);
		tooltipOverlayButton = (View) findViewById(R.id.tooltip_close);
		
		// The close control hides the overlay, while the tooltip view only opens it, and only in
		// email and phone modes.
		tooltipOverlayButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
	            CommonChangeActivity.this.hideTooltip();
	        }
	    });
		
		
		if(changetype == ChangeType.EMAIL)
		{
			title = "Change Email Address";
			labeltxt.setText("Your Email Address");
			valuetxt.setHint("Enter new email address");
			
			tooltip.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
		            // Uses the text held in EmailFragment when it is set, otherwise the bundled
		            // string resource.
		            showTooltip(
		            		(EmailFragment.EMAIL_TOOLTIP_TEXT != null ? EmailFragment.EMAIL_TOOLTIP_TEXT : getResources().getString(R.string.amex_create_account_email_tooltip))	
		            		);
		        }
		    });
			tooltip.setVisibility(View.VISIBLE);	
		}		

		else if(changetype == ChangeType.PHONE)
		{
			title = "Change Phone Number";
			labeltxt.setText("Your Phone Number");	
			valuetxt.setHint("Enter new phone number");
			// Phone input class, so the keyboard offers a phone keypad.
			valuetxt.setInputType(InputType.TYPE_CLASS_PHONE);

			tooltip.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
		            showTooltip(
		            		(EmailFragment.PHONE_TOOLTIP_TEXT != null ? EmailFragment.PHONE_TOOLTIP_TEXT : getResources().getString(R.string.amex_create_account_phone_tooltip))
		            		);
		        }
		    });
			tooltip.setVisibility(View.VISIBLE);
		}
		else if(changetype == ChangeType.PASSWORD){
			// The forgot-password link appears only in password mode and is routed to this
			// activity's onClick.
			forgetPasswd =(TextView)findViewById(R.id.forgot_passwd);
			forgetPasswd.setOnClickListener(this);
			forgetPasswd.setVisibility(View.VISIBLE);
			title = "Change Password";
			labeltxt.setText("Enter your current password to verify your account");			
			valuetxt.setInputType(129);			
			((TextView)btnSave.findViewById(R.id.button_text)).setText("NEXT");
			tooltip.setVisibility(View.GONE);
		}
		// the title is chosen per change type above; the title bar was built before this
		setTitle(title);
	}
	
	public void showTooltip(String tip) 
	{
		tooltipText.setText(tip);
		AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(OVERLAY_FADE_DURATION);
		anim.setRepeatCount(0);
		tooltipOverlay.startAnimation(anim);
		// The overlay is made visible right after its fade-in starts from alpha 0.
		tooltipOverlay.setVisibility(View.VISIBLE);
		tooltipVisible = true;
	}

	public void hideTooltip() 
	{
		AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
		anim.setDuration(OVERLAY_FADE_DURATION);
		anim.setRepeatCount(0);
		tooltipOverlay.startAnimation(anim);
		tooltipOverlay.setVisibility(View.GONE);
		tooltipVisible = false;
	}
	
	public boolean isTooltipShowing()
	{
		return tooltipVisible;
	}

	@Override
	public void onClick(View v) {
		// Only clicks on the save button are acted on here; the tooltip views use their own
		// anonymous listeners.
		if(v.equals(btnSave)){
			switch(changetype){
			case EMAIL:
				// Exact, case-sensitive comparison with the stored email; an identical value is
				// rejected locally and no request is sent.
				if(valuetxt.getText().toString().equals(AmexManager.getCustomerProfile().getEmailAddress())){
					Popup.popup(CommonChangeActivity.this, "Invalid Email Address", "The provided email address already exists in the system!");
				}else{
					sendEmailToServer();
				}
				break;
			case PHONE:
				// substring(1) drops the stored number's first character, so a stored 14125550123
				// compares as 4125550123, the ten-digit form this screen accepts.
				if(valuetxt.getText().toString().equals(AmexManager.getCustomerProfile().getPhoneNumber().substring(1))){
					Popup.popup(CommonChangeActivity.this, "Invalid Phone Number", "The provided phone number already exists in the system!");
				}else{
					sendPhoneToServer();
				}
				break;
			case PASSWORD:
				// No local comparison here; the server decides whether the current password is
				// right.
				verifyPasswdToServer();
				break;
			}
		}
	}
	
	private void setNextButtonEnabled(boolean enable)
	{
		btnSave.setEnabled(enable);
		// The inner label is disabled too, so its text also shows the disabled state.
		btnSave.findViewById(R.id.button_text).setEnabled(enable);
	}


	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning false leaves the editor action to the platform's default handling.
		return false;
	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}


	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every edit, so the button state always reflects the whole current text.
		switch (changetype) {
		case EMAIL:
			String emailPattern = "([A-Za-z\\.0-9-_\\+]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,})";
			if (s.toString().matches(emailPattern)) 
			{
				setNextButtonEnabled(true);
			}
			else
			{
				setNextButtonEnabled(false);
			}
			break;
		case PHONE:
			// ([1-9])+ can repeat, so 11234567890 matches the pattern; the length test then keeps
			// input to exactly ten digits with a nonzero first digit, e.g. 4125550123 passes and
			// 0125550123 fails.
			String phone = "([1-9]{1})+[0-9]{9}";
			if (!valuetxt.getEditableText().toString().matches(phone)
					 || valuetxt.getEditableText().toString().length() != 10) {
				setNextButtonEnabled(false);
			} else {
				setNextButtonEnabled(true);
			}
			break;
		case PASSWORD:
			// Needs 8 to 20 characters with at least one digit, one lowercase and one uppercase
			// letter: Abcdefg1 passes, abcdefg1 fails.
			String passwd = "((?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,20})";
			if (valuetxt.getEditableText().toString().matches(passwd)) 
			{
				setNextButtonEnabled(true);
			}
			else
			{
				setNextButtonEnabled(false);
			}
			break;
		default:
			break;
		
		}
	
		
	}
	
	/*
	 * Function Specific to sending Email address and Phone Number to server.
	 */
	private void sendEmailToServer(){
		// set up the post data
		HashMap<String,String> emailChangeMap = new HashMap<String,String>();				    		
		emailChangeMap.put("NewEmailAddress", valuetxt.getEditableText().toString());		 
		// The spinner stays up until one of the listener callbacks calls postHideSpinner.
		showSpinner();
		AmexManager.changeEmail(this, emailChangeMap, new AmexManager.AmexRequestListener() {
			@Override
			public void onSuccess(AmexRequestType type, Object extra) {
				ChangeEmailResponse info = (ChangeEmailResponse) extra;
				Popup.popup(CommonChangeActivity.this, "Success", "You have changed email successfully." +
						"  A verification email has been sent to your new address.");
				unverified = info.isEmailChanged();
				postHideSpinner();
				// Both setIntent and putExtra mark EXTRA_EMAIL_CHANGED on the activity's own
				// launching intent, which is returned with RESULT_OK so the caller can tell that
				// the email changed.
				setIntent(true);
				setResult(RESULT_OK, getIntent().putExtra(EXTRA_EMAIL_CHANGED, true));
				finish();
			}

			@Override
			public void onFailure(AmexRequestType type, int response_code, String title, String message, Object extra) {
				// With a response body, only its first error is shown, titled with the code in
				// debug builds and untitled otherwise, and a body with no errors shows no popup;
				// without a body, the listener's own title and message are shown.
				if(extra != null){
					ChangeEmailResponse info = (ChangeEmailResponse) extra;
					if(info.getErrors() != null && info.getErrors().size() > 0){
						AmexResponse.AmexError e = (AmexResponse.AmexError) info.getErrors().get(0);
						Popup.popup(CommonChangeActivity.this, (AmexManager.DEBUG ? "Error " + e.code : ""), e.message);
					}
				}else{
					Popup.popup(CommonChangeActivity.this, title, message);
				}
				postHideSpinner();
			}
		});

	}
	
	/**
	 * Adds the extra only when state is true; false leaves the intent unchanged.
	 */
	private void setIntent(boolean state) {
		Intent i = getIntent();
		if (state)
			i.putExtra(EXTRA_EMAIL_CHANGED, true);
	}

	private void sendPhoneToServer(){
		// set up the post data
		HashMap<String,String> phoneChangeMap = new HashMap<String,String>();				    		
		phoneChangeMap.put("NewPhoneNumber", valuetxt.getEditableText().toString());		 
		showSpinner();
		AmexManager.changePhone(this, phoneChangeMap, new AmexManager.AmexRequestListener() {
			@Override
			public void onSuccess(AmexRequestType type, Object extra) {
				ChangePhoneResponse info = (ChangePhoneResponse) extra;
				Popup.popup(CommonChangeActivity.this, "Success", "You have changed phone number successfully:\n"+"phoneId : "+info.getPhoneID());
				postHideSpinner();
				// The result is set but the activity stays open, so the popup with the returned
				// phone ID is shown on this screen.
				setResult(RESULT_OK);
			}

			@Override
			public void onFailure(AmexRequestType type, int response_code, String title, String message, Object extra) {
				if(extra != null){
					ChangePhoneResponse info = (ChangePhoneResponse) extra;
					if(info.getErrors() != null && info.getErrors().size() > 0){
						AmexResponse.AmexError e = (AmexResponse.AmexError) info.getErrors().get(0);
						Popup.popup(CommonChangeActivity.this, (AmexManager.DEBUG ? "Error " + e.code : ""), e.message);
					}
				}else{
					Popup.popup(CommonChangeActivity.this, title, message);
				}
				postHideSpinner();
			}
		});

	}
	
	
	//Function Specific to verify password and navigating
	
	private void verifyPasswdToServer(){
		// set up the post data
		HashMap<String,String> verifyPasswdMap = new HashMap<String,String>();				    		
		// The entered text is sent as the current password and stays in the field, so
		// startChangePasswd can read it on success.
		verifyPasswdMap.put("OldPassword", valuetxt.getEditableText().toString());		
		showSpinner();
		AmexManager.verifyPassword(this, verifyPasswdMap, new AmexManager.AmexRequestListener() {
			@Override
			public void onSuccess(AmexRequestType type, Object extra) {
				VerifyPasswordResponse info = (VerifyPasswordResponse) extra;
				// This screen closes with RESULT_OK only when the password was valid, after
				// ChangePasswordActivity is started. Otherwise it stays open for another try.
				if (info.isPasswordValid()){
					startChangePasswd();
					postHideSpinner();
					setResult(RESULT_OK);
					finish();
				} else {
					Popup.popup(CommonChangeActivity.this, "Invalid Password", "The current password you entered is not correct.");
					postHideSpinner();
				}
			}
		
			@Override
			public void onFailure(AmexRequestType type, int response_code, String title, String message, Object extra) {
				if(extra != null){
					VerifyPasswordResponse info = (VerifyPasswordResponse) extra;
					if(info.getErrors() != null && info.getErrors().size() > 0){
						AmexResponse.AmexError e = (AmexResponse.AmexError) info.getErrors().get(0);
						// The OK action does nothing, so the screen stays open for another try.
						Popup.actionPopup(CommonChangeActivity.this, (AmexManager.DEBUG ? "Error " + e.code : ""), e.message, new Runnable() {
							@Override
							public void run() {
							}
						}, "OK");
					}
					// runOnUiThread makes the field clear on the main thread, whatever thread
					// delivers the callback.
					runOnUiThread(new Runnable()
					{
						@Override
						public void run() 
						{
							clearForm();
						}
					});
				}else{
					// Without a response body, dismissing the popup closes the screen with
					// RESULT_CANCELED.
					Popup.actionPopup(CommonChangeActivity.this, title, message, new Runnable() {
						@Override
						public void run() {
							setResult(RESULT_CANCELED);
							finish();
						}
					}, "OK");
				}
				postHideSpinner();
			}
		});

	}
	
	public void clearForm()
	{
		// Setting empty text fires afterTextChanged, which disables the button again because an
		// empty string matches none of the patterns.
		valuetxt.setText("");
	}
	private void startChangePasswd() {
		Intent i = new Intent(CommonChangeActivity.this,ChangePasswordActivity.class);
		// Read before finish, so the extra carries the password that was just verified.
		i.putExtra("oldpasswd", valuetxt.getEditableText().toString());	
		startActivity(i);
		
	}


}
