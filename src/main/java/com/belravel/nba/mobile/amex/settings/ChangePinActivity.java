/*
 * Walks the user through a three-step PIN change: current PIN, new PIN, then confirmation. Each
 * digit typed into a hidden PinEditText fills one of four dot images. Every complete four-digit
 * entry runs afterTextChanged, which uses counter, create_pin and confirm_pin to decide which step
 * the entry belongs to. Each step change calls populateViews again, which rebuilds the layout and
 * so empties the entry. When the confirmation matches, the new and old PINs are sent zero-padded
 * to the server; on failure the flow starts over from the current PIN.
 */
package com.belravel.nba.mobile.amex.settings;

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
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.amex.PinEditText;
import com.belravel.nba.mobile.amex.api.AmexManager;
import com.belravel.nba.mobile.amex.api.AmexResponse;
import com.belravel.nba.mobile.amex.api.PinChangeResponse;
import com.belravel.nba.mobile.amex.register.ShowMessageDialog;

import java.util.HashMap;

public class ChangePinActivity extends YinzMenuActivity implements TextWatcher, TextView.OnEditorActionListener,
		View.OnClickListener {
	private PinEditText editText;
	/**
	 * Characters in the current entry; it is reset to 0 whenever the step changes.
	 */
	int count = 0;
	private ImageView pin1;
	private ImageView pin2;
	private ImageView pin3;
	private ImageView pin4;
	String userFName = "User";
	TextView tv_userName;
	TextView tv_message;
	private ShowMessageDialog diag;
	/**
	 * pin holds the latest entry outside confirmation, old_pin the first complete entry, and
	 * re_pin the confirmation entry; all are parsed ints, so leading zeros are dropped.
	 */
	int pin, old_pin, re_pin;
	/**
	 * Is 1 until the first complete entry, then 2.
	 */
	int counter = 1;
	boolean create_pin = false;
	boolean confirm_pin = false;
	boolean current_pin = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		DLog.v("Calling onCreate() in Change PIN Activity");
		super.onCreate(savedInstanceState);
		diag = new ShowMessageDialog();
	}

	@Override
	protected void populateTitlebar() {
		super.populateTitlebar();
		setTitle("Change PIN");
	}

	@Override
	protected void populateViews() {
		setContentView(R.layout.amex_create_pin_activity);
		tv_userName = (TextView) this.findViewById(R.id.welcomeMsg);
		tv_userName.setVisibility(View.GONE);
		tv_message = (TextView) this.findViewById(R.id.create_pin_msg);

		// populateViews always writes this prompt, so the step methods overwrite it afterwards
		// when they need a different one.
		tv_message.setText("Enter your current pin");
		editText = (PinEditText) this.findViewById(R.id.pin_edit_text);
		editText.addTextChangedListener(this);
		editText.setOnEditorActionListener(this);

		pin1 = (ImageView) this.findViewById(R.id.pin_first_digit);
		pin1.setOnClickListener(this);
		pin2 = (ImageView) this.findViewById(R.id.pin_sec_digit);
		pin2.setOnClickListener(this);
		pin3 = (ImageView) this.findViewById(R.id.pin_third_digit);
		pin3.setOnClickListener(this);

		pin4 = (ImageView) this.findViewById(R.id.pin_fourth_digit);
		pin4.setOnClickListener(this);

		setDots(0);
		editText.requestFocus();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		count = s.toString().length();
		setDots(count);
		System.out.println("Count is : :" + count);
		if (count == 4) {
			// Called for its side effect of storing the entry into pin, or into re_pin while
			// confirming.
			getPin();
			// the first complete entry is the current pin
			if (counter == 1) {
				// counter fixes old_pin to the first complete entry, until a refused change
				// starts over from the current PIN.
				old_pin = getPin();
				counter = 2;
			}
			// This check also applies to the current-PIN entry. During confirmation, getPin
			// returns the stored new PIN, so isNotConsecutive and resemblesYear check that value
			// while isSameDigits checks the typed text.
			if (isNotConsecutive() && !isSameDigits() && !resemblesYear()) {
				if (confirm_pin) {
					if (pin == re_pin) {
						// %04d restores dropped leading zeros, so an entry of 0123, parsed as 123,
						// is sent as "0123".
						requestChangePIN(String.format("%04d", pin), String.format("%04d", old_pin));

					} else {
						diag.ShowDialog("Invalid PIN entered", "Pin entered is not the same", this);
						startConfirmPin(false);
						// A mismatch returns to entering the new PIN; the earlier value in pin is
						// replaced by the next entry.
						startCreatePin(true);
					}

				} else {

					if (create_pin && (isNotConsecutive() == false || isSameDigits() == true || resemblesYear() == true)) {
						diag.ShowDialog("Invalid PIN entered", getResources().getString(R.string.amex_invalid_pin_string), this);
						startCreatePin(false);
					} else if (create_pin && (isNotConsecutive() == true || isSameDigits() == false || resemblesYear() == false)) {
						// With create_pin set, this entry is the new PIN, so the confirmation step
						// opens.
						startConfirmPin(true);
					} else {

						// The entry was the current PIN, so the new-PIN step opens.
						startCreatePin(true);
					}

				}
			} else {
				diag.ShowDialog("Invalid PIN entered", getResources().getString(R.string.amex_invalid_pin_string), this);
				// This clears create_pin, so after a rejected entry the next valid entry only
				// reopens the new-PIN step instead of being taken as the new PIN.
				startCreatePin(false);
			}
		}

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		// Returning false leaves the editor action unconsumed, so default handling still runs.
		return false;
	}

	private String getPinString() {
		String pin_str = editText.getText().toString();
		return pin_str;
	}

	// stores the entered pin in re_pin while confirming, otherwise in pin
	private int getPin() {
		String pin_str = getPinString();
		if (confirm_pin) {
			// Throws NumberFormatException on non-digit text; callers reach this only once four
			// characters are present.
			re_pin = Integer.parseInt(pin_str);
			if (pin == re_pin) {
				System.out.println("Same pin");
			} else {
				System.out.println("Different pins");
			}
		} else {
			pin = Integer.parseInt(pin_str);
		}

		return pin;

	}

	// Check if the pin have same digits
	private boolean isSameDigits() {
		String pin_str = getPinString();

		// Needs at least four characters, which afterTextChanged guarantees by calling only at
		// count 4.
		int first_pin = Integer.parseInt("" + pin_str.charAt(0));
		int sec_pin = Integer.parseInt("" + pin_str.charAt(1));
		int third_pin = Integer.parseInt("" + pin_str.charAt(2));
		int fourth_pin = Integer.parseInt("" + pin_str.charAt(3));

		if ((first_pin == sec_pin) && (first_pin == third_pin) && (first_pin == fourth_pin)) {
			return true;

		} else
			return false;

	}

	private boolean isNotConsecutive() {
		int i;
		boolean result = false;
		// Pads back to four digits so that leading zeros take part in the comparison; for example,
		// 12 becomes "0012".
		String pin = String.format("%04d", getPin());
		boolean pFlag = true;
		// pFlag survives only if every adjacent pair differs by exactly 1, so "1234", "4321" and
		// also "1212" count as consecutive, while "2468" does not.
		for (i = 0; i < pin.length() - 1; i++) {
			if (Math.abs(Integer.parseInt("" + pin.charAt(i)) - Integer.parseInt("" + pin.charAt(i + 1))) != 1) {
				pFlag = false;
			}
		}

		if (pFlag) {
			System.out.println("Pin is consecutive");
		} else {
			pFlag = true;
			// The second pass rejects all-equal digits such as "7777"; only a PIN that fails both
			// patterns returns true.
			for (i = 0; i < pin.length() - 1; i++) {
				if (Math.abs(Integer.parseInt("" + pin.charAt(i)) - Integer.parseInt("" + pin.charAt(i + 1))) != 0) {
					pFlag = false;
				}
			}
			if (pFlag) {
				result = false;
			} else {
				result = true;
			}
		}
		return result;
	}

	// to check if pin resembles year
	private boolean resemblesYear() {
		int pin = getPin();

		// Rejects 1900 through 1999 inclusive; for example, 1985 is refused and 2001 is allowed.
		if (pin > 1899 && pin < 2000)
			return true;

		else
			return false;
	}

	private void startConfirmPin(boolean state) {
		confirm_pin = state;
		count = 0;
		if (confirm_pin) {

			// populateViews rebuilds the layout and re-registers the listeners, giving an empty
			// entry and empty dots; the prompt must be set after it.
			populateViews();
			tv_userName.setText("");
			tv_message.setText(getResources().getString(R.string.amex_confirmchange_pin_string));
		} else {
			// With false, the screen shows populateViews' current-PIN prompt while counter keeps
			// its value.
			populateViews();

		}
	}

	private void startCreatePin(boolean state) {
		create_pin = state;
		count = 0;
		if (create_pin) {

			populateViews();
			tv_userName.setText("");
			tv_message.setText(getResources().getString(R.string.amex_change_pin_string));
		} else {
			populateViews();

		}
	}

	private void requestChangePIN(String newpin, String oldpin) {
		HashMap<String, String> changePinMap = new HashMap<String, String>();
		changePinMap.put("NewPIN", newpin);
		changePinMap.put("OldPIN", oldpin);

		showSpinner();
		AmexManager.changePin(this, changePinMap, new AmexManager.AmexRequestListener() {

			@Override
			public void onSuccess(AmexManager.AmexRequestType type, Object extra) {
				PinChangeResponse response = (PinChangeResponse) extra;

				response.isPinChanged();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (AmexManager.DEBUG)
							Toast.makeText(ChangePinActivity.this, "Successful in changing pin", Toast.LENGTH_SHORT).show();
					}
				});
				postHideSpinner();
				// postHideSpinner runs before finish so the spinner is hidden when the screen
				// closes.
				finish();
			}

			@Override
			public void onFailure(AmexManager.AmexRequestType type, int response_code, String title, String message, Object extra) {
				if (extra != null) {
					PinChangeResponse info = (PinChangeResponse) extra;
					if (info.getErrors() != null && info.getErrors().size() > 0) {
						AmexResponse.AmexError e = info.getErrors().get(0);
						// The code appears in the title only in DEBUG builds.
						Popup.popup(ChangePinActivity.this, AmexManager.DEBUG ? "Error " + e.code : "", e.message);
					}
				} else
					Popup.popup(ChangePinActivity.this, title, message);
				postHideSpinner();
				// Starts over from the current PIN: clears the steps and redraws the screen on the
				// UI thread, which empties the entry.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						counter = 1;
						confirm_pin = false;
						startCreatePin(false);

					}
				});
			}

		});

	}

	private void setDots(int count) {
		// Any count of four or more fills all four dots.
		switch (count) {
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
		// Tapping any dot focuses the hidden field and toggles the soft keyboard, since the dots
		// themselves take no input.
		if (v.equals(pin1) || v.equals(pin2) || v.equals(pin3) || v.equals(pin4)) {
			DLog.v("Amex", "PIN CLICK");
			editText.requestFocus();
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
					0);
		}
		// Every click, including dot taps, is also passed to the parent activity's handler.
		super.onClick(v);
	}

}
