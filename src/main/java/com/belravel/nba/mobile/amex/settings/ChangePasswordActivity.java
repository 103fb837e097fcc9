/*
 * Change-password screen where the new password is typed twice and the next button stays enabled
 * only while validate() passes. Ticks beside one field show, as the user types, whether it has at
 * least 8 characters, a digit and an uppercase letter. Tapping next sends the old password, which
 * comes from the launching intent, together with the new one to the server. On success the screen
 * shows a popup, returns RESULT_OK and finishes; on failure it shows the first server error or the
 * given title and message.
 */
package com.belravel.nba.mobile.amex.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.amex.api.AmexManager;
import com.belravel.nba.mobile.amex.api.AmexResponse;
import com.belravel.nba.mobile.amex.api.ChangePasswordResponse;

import java.util.HashMap;

public class ChangePasswordActivity extends YinzMenuActivity {

	private EditText passwdEdit, rePasswdEdit;
	private View saveButton;
	ImageView tick_len, tick_upper, tick_no;
	/**
	 * Sent unchanged as OldPassword; it is never checked on this screen.
	 */
	String oldpasswd;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The launching intent must carry extras, or getExtras() returns null and this call
		// throws.
		oldpasswd = getIntent().getExtras().getString("oldpasswd");

		super.onCreate(savedInstanceState);

	}

	@Override
	protected void populateTitlebar()
	{
		super.populateTitlebar();
		setTitle("Change Password");
	}

	@Override
	protected void populateViews()
	{

		setContentView(R.layout.amex_register_passwd_fragment);
		// The field named rePasswdEdit is the register_input_passwd view and drives the ticks;
		// passwdEdit is the register_input_rePasswd view and is the one checked against the
		// pattern and sent.
		rePasswdEdit = (EditText) findViewById(R.id.register_input_passwd);
		passwdEdit = (EditText) findViewById(R.id.register_input_rePasswd);
		tick_no = (ImageView) findViewById(R.id.img_no);
		tick_upper = (ImageView) findViewById(R.id.img_upper);
		tick_len = (ImageView) findViewById(R.id.img_len);
		rePasswdEdit.setOnEditorActionListener(null); // disable virtual keyboard "enter" button from advancing
		// "on done" will be handled by next button
		rePasswdEdit.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// The ticks are hints only. They check no 20-character limit and no lowercase
				// letter, so all three can show while validate() still fails, for example on a
				// password of all uppercase letters and digits.
				if (s.length() >= 8)
				{
					tick_len.setVisibility(View.VISIBLE);
				} else
				{
					tick_len.setVisibility(View.INVISIBLE);
				}

				if (s.toString().matches(".*[0-9].*"))
				{
					tick_no.setVisibility(View.VISIBLE);
				} else
				{
					tick_no.setVisibility(View.INVISIBLE);
				}

				if (s.toString().matches(".*[A-Z].*"))
				{
					tick_upper.setVisibility(View.VISIBLE);
				} else
				{
					tick_upper.setVisibility(View.INVISIBLE);
				}

				// Both watchers re-run the full check, so an edit in either field can enable or
				// disable the button.
				setNextButtonEnabled(validate());

			}
		});
		passwdEdit.setOnEditorActionListener(null); // disable virtual keyboard "enter" button from advancing
		// "on done" will be handled by next button
		passwdEdit.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{

				setNextButtonEnabled(validate());

			}
		});
		saveButton = (View) this.findViewById(R.id.next_button);
		((TextView) findViewById(R.id.button_text)).setText("NEXT");
		saveButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				changePasswdToServer();

			}
		});
		// The button starts disabled until an edit makes both fields valid.
		setNextButtonEnabled(false);
	}

	private void setNextButtonEnabled(boolean enable)
	{
		saveButton.setEnabled(enable);
		// The inner label is toggled too, so its enabled state follows the button.
		saveButton.findViewById(R.id.button_text).setEnabled(enable);
	}

	public boolean validate()
	{
		// 8-20 characters with at least one digit, one lowercase and one uppercase letter
		String password = "((?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,20})";
		if (!passwdEdit.getText().toString().matches(password))
		{
			return false;

		}
		// The match is exact and case-sensitive, and it is checked only after the pattern has
		// passed.
		if (!passwdEdit.getText().toString().equals(rePasswdEdit.getText().toString()))
		{
			return false;
		}

		else
			return true;
	}

	private void changePasswdToServer()
	{
		HashMap<String, String> changePasswdMap = new HashMap<String, String>();
		changePasswdMap.put("OldPassword", oldpasswd);
		// validate() has confirmed that this text equals the other field, so either field could
		// supply it.
		changePasswdMap.put("NewPassword", passwdEdit.getEditableText().toString());
		showSpinner();
		AmexManager.changePassword(this, changePasswdMap, new AmexManager.AmexRequestListener()
		{
			@Override
			public void onSuccess(AmexManager.AmexRequestType type, Object extra)
			{
				ChangePasswordResponse response = (ChangePasswordResponse) extra;
				Popup.popup(ChangePasswordActivity.this, "Success", "You have changed your password successfully !!");

				// RESULT_OK lets the caller tell a completed change from a back press.
				postHideSpinner();
				setResult(RESULT_OK);
				finish();

			}

			@Override
			public void onFailure(AmexManager.AmexRequestType type, int response_code, String title, String message, Object extra)
			{

				// show error
				if (extra != null)
				{
					ChangePasswordResponse info = (ChangePasswordResponse) extra;
					// When extra is present but carries no errors, no popup appears and only the
					// spinner is hidden.
					if (info.getErrors() != null && info.getErrors().size() > 0)
					{
						AmexResponse.AmexError e = info.getErrors().get(0);

						// The error code appears in the title only in DEBUG builds; otherwise the
						// title is empty.
						Popup.popup(ChangePasswordActivity.this, AmexManager.DEBUG ? "Error " + e.code : "", e.message);
					}
				} else
					Popup.popup(ChangePasswordActivity.this, title, message);
				postHideSpinner();

			}
		});

	}
}
