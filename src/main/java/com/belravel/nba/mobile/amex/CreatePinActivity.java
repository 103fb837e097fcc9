/*
 * Runs a two-step PIN setup. The user types four digits into a PinEditText, the four dot images
 * mirror how many have been typed, and the entry is checked on the fourth digit. A first entry
 * that is a consecutive run, all one digit, or a number from 1900 to 1999 is refused and the
 * screen restarts. Otherwise startConfirm(true) rebuilds the views to ask for the PIN again. A
 * matching second entry is sent zero-padded through AmexManager.addPIN and the activity finishes
 * with RESULT_OK, while a mismatch or a server failure returns to the first step.
 */
package com.belravel.nba.mobile.amex;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.amex.api.AddPinResponse;
import com.belravel.nba.mobile.amex.api.AmexManager;
import com.belravel.nba.mobile.amex.api.AmexResponse;
import com.belravel.nba.mobile.amex.api.NewRegistrationResponse;
import com.belravel.nba.mobile.amex.register.ShowMessageDialog;

public class CreatePinActivity extends WalletActivity implements TextWatcher, TextView.OnEditorActionListener, View.OnClickListener{

	private ImageView pin1;
	private ImageView pin2;
	private ImageView pin3;
	private ImageView pin4;
	private PinEditText editText;
	TextView tv_userName;
	TextView tv_message;
	String userFName = "User";
	/**
	 * Number of characters currently typed; afterTextChanged keeps it in step with the dots and
	 * startConfirm resets it.
	 */
	int count= 0;
	/**
	 * Static, so every instance of this activity shares it; onCreate resets it.
	 */
	static boolean confirm_pin = false;
	/**
	 * pin holds the first entry and re_pin the confirmation, both parsed as ints, so leading zeros
	 * are dropped until String.format restores them.
	 */
	int pin, re_pin;
	private ShowMessageDialog diag ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		DLog.v("Calling onCreate() in CreatePinActivity");
		// Expects a "firstName" extra, which createPin in LoginByPasswordActivity supplies; the
		// name is shown in the welcome line.
		userFName = getIntent().getExtras().getString("firstName");
		// Every new launch starts at the first-entry step, whatever the shared flag held before.
		confirm_pin = false;
		super.onCreate(savedInstanceState);
		diag = new ShowMessageDialog();
	}
	
	@Override
	protected void populateViews() {
		
		setContentView(R.layout.amex_create_pin_activity);
		tv_userName = (TextView) findViewById(R.id.welcomeMsg);
		tv_message = (TextView) findViewById(R.id.create_pin_msg);
		tv_userName.setText("Welcome, "+userFName+"!");
		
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
		
		setDots(0);

		editText.requestFocus();
	}
	
	public void beforeTextChanged (CharSequence s, int start, int count, int after) {
		
	}
	
	public void afterTextChanged (Editable s) {
		count = s.toString().length();		
		setDots(count);
		// Checks run only once all four digits are in; shorter input just updates the dots.
		if(count == 4) {
			// Stores the typed value into re_pin when confirming, or into pin on the first entry.
			getPin();
			if (confirm_pin)
			{
				if(pin == re_pin){
					// Pads back to four digits, e.g. an entry of 0047 parsed as 47 is sent as
					// "0047".
					requestAddPIN(String.format("%04d", pin));
				}else{
					diag.ShowDialog("Invalid PIN entered", "Pin entered is not the same", this);
					startConfirm(false);
				}
			} else {
				// Refuses the first entry if any rule fails, e.g. 4321 (a run), 7777 (same digits)
				// or 1985 (year-like); 2580 passes all three and moves on to confirmation.
				if (!confirm_pin && (!isNotConsecutive()|| isSameDigits()|| resemblesYear())) {
					diag.ShowDialog("Invalid PIN entered", getResources().getString(R.string.amex_invalid_pin_string), this);
					startConfirm(false);
				}
				else
					startConfirm(true);
			}
		}
	}
	
	public void onTextChanged (CharSequence s, int start, int before, int count) {
		
	}

	public boolean onEditorAction (TextView v, int actionId, KeyEvent event) {
		
		// Returning false leaves the editor action unconsumed, so the default handling still
		// applies.
		return false;
	}
	
	private String getPinString(){
		String pin_str = editText.getText().toString();
		return pin_str;
	}
	
	/**
	 * Returns pin even when this call stored the value into re_pin.
	 */
	private int getPin() {
		String pin_str = getPinString();
		if(confirm_pin){
			re_pin = Integer.parseInt(pin_str);
		}else{
			pin = Integer.parseInt(pin_str);
		}
		return pin;
	}
	
	private boolean isSameDigits() {
		String pin_str = getPinString();
		int first_pin = Integer.parseInt(""+pin_str.charAt(0));
		int sec_pin = Integer.parseInt(""+pin_str.charAt(1));
		int third_pin = Integer.parseInt(""+pin_str.charAt(2));
		int fourth_pin = Integer.parseInt(""+pin_str.charAt(3));
		return (first_pin == sec_pin && first_pin == third_pin && first_pin == fourth_pin);
	}
	
	/**
	 * True when the digits are neither a run of consecutive digits nor all the same.
	 */
	private boolean isNotConsecutive(){
		// The first pass looks at each adjacent digit pair, and any pair whose absolute difference
		// is not 1 marks the PIN as not a run. Because the difference is absolute, the direction
		// may change, so 1232 (steps 1,1,1) counts as a run just like 1234 and 4321.
		boolean flag = false;
		// getPin also sets pin here; formatting with %04d restores leading zeros so 0123 is
		// checked as four digits rather than as 123.
		String pin = String.format("%04d", getPin());
		boolean pFlag=true;
		for (int i = 0; i < pin.length()-1; i++) {
			System.out.println( Math.abs(Integer.parseInt(""+pin.charAt(i))-Integer.parseInt(""+pin.charAt(i+1))));
			if( Math.abs(Integer.parseInt(""+pin.charAt(i))-Integer.parseInt(""+pin.charAt(i+1))) != 1 ){
			pFlag= false;
			flag = true;
			}
		}
		
		// Only a non-run reaches this second pass, which turns the result back to false when every
		// step is 0, e.g. 5555 with steps 0,0,0.
		if(!pFlag)
		{
			pFlag=true;
			for (int i = 0; i < pin.length()-1; i++) {
				if( Math.abs(Integer.parseInt(""+pin.charAt(i))-Integer.parseInt(""+pin.charAt(i+1))) != 0){
					pFlag= false;
					
				}
			}
			if(pFlag)
			{
				flag=false;
			}
		}
		
		return flag;
	}
	
	private boolean resemblesYear(){
		int pin = getPin();
		// Bounds are exclusive, so 1900 through 1999 are refused while 1899 and 2000 are allowed.
		return (pin > 1899 && pin < 2000)? true : false;
	}

	/**
	 * Both steps rebuild the layout through populateViews, which supplies a fresh, empty PIN field
	 * and four empty dots; the confirm step then blanks the welcome line and shows the re-enter
	 * prompt.
	 */
	private void startConfirm(boolean state){
		confirm_pin = state;
		count = 0;
		if(confirm_pin){
			populateViews();
			tv_userName.setText("");
			tv_message.setText(getResources().getString(R.string.amex_reenter_pin_string));
		}else{
			populateViews();
		}
	}
	
	private void requestAddPIN(String pin) {
		
		postShowSpinner();
		AmexManager.addPIN(this, pin, new AmexManager.AmexRequestListener() {

			@Override
			public void onSuccess(AmexManager.AmexRequestType type, Object extra) {
				final AddPinResponse response = (AddPinResponse)extra;
					CreatePinActivity.this.runOnUiThread(new Runnable()
					{	
						public void run()
						{
							if (AmexManager.DEBUG) {
								Toast.makeText(CreatePinActivity.this, "Successful adding pin", Toast.LENGTH_SHORT).show();
							}
						}
					});
				postHideSpinner();
				// On success the activity closes with RESULT_OK, so the caller that started it for
				// a result learns the PIN was added.
				CreatePinActivity.this.setResult(RESULT_OK);
				finish();
			}
			
			@Override
			public void onFailure (AmexManager.AmexRequestType type, int response_code, String title, String message, Object extra) {
				// A response object yields its first server error, whose code is shown in the
				// title only in debug builds; without one, the title and message passed to the
				// callback are shown.
				if(extra != null){
					AmexResponse info = (AmexResponse)extra;
					if(info != null && info.getErrors() != null && info.getErrors().size() > 0){
						AmexResponse.AmexError e = (AmexResponse.AmexError) info.getErrors().get(0);
						Popup.popup(CreatePinActivity.this, AmexManager.DEBUG ? "Error "+e.code : "", e.message);
					}
				}else{
					Popup.popup(CreatePinActivity.this, title, message);				
				}
				
					postHideSpinner();
					// Every failure sends the user back to the first entry; startConfirm rebuilds
					// views, so it is posted to the UI thread.
					CreatePinActivity.this.runOnUiThread(new Runnable()
					{	
						public void run()
						{
							startConfirm(false);
						}
					});
	
			}
			
			
		});
	}
	
	private void setDots(int count){
		// Fills as many dots as digits typed; four or more falls to default and fills all of them.
		switch(count){
		case 0:
			pin1.setBackgroundResource(R.drawable.amex_pin_empty);
			pin2.setBackgroundResource(R.drawable.amex_pin_empty);
			pin3.setBackgroundResource(R.drawable.amex_pin_empty);
			pin4.setBackgroundResource(R.drawable.amex_pin_empty);
			break;
		case 1: 
			pin1.setBackgroundResource(R.drawable.amex_pin_full);
			pin2.setBackgroundResource(R.drawable.amex_pin_empty);
			pin3.setBackgroundResource(R.drawable.amex_pin_empty);
			pin4.setBackgroundResource(R.drawable.amex_pin_empty);
			break;
		case 2:
			pin1.setBackgroundResource(R.drawable.amex_pin_full);
			pin2.setBackgroundResource(R.drawable.amex_pin_full);
			pin3.setBackgroundResource(R.drawable.amex_pin_empty);
			pin4.setBackgroundResource(R.drawable.amex_pin_empty);
			break;
		case 3:
			pin1.setBackgroundResource(R.drawable.amex_pin_full);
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
	public void onClick(View v) {
		// Tapping any dot focuses the PIN field and toggles the soft keyboard, so the dots act as
		// the visible input.
		if (v.equals(pin1)|| v.equals(pin2)||v.equals(pin3)||v.equals(pin4))
		{
			DLog.v("Amex","PIN CLICK");
			editText.requestFocus();
		    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
		}
		// Every click is still passed on to the superclass handler, dot taps included.
		super.onClick(v);
	}
}
