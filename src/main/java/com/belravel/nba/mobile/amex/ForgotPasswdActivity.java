/*
 * Collects an email address and sends a password-reset request for it. The send button is enabled
 * only while the field's text matches an email pattern, which the text watcher re-checks after
 * every edit. Clicking the button shows a spinner and passes the address to
 * AmexManager.forgotPasswd. The listener hides the spinner on both outcomes: success shows a
 * confirmation popup and sets RESULT_OK, and failure shows one popup per returned error, or the
 * listener's own title and message when no response object came back.
 */
package com.belravel.nba.mobile.amex;

import android.app.FragmentManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.ui.Titlebar;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.amex.api.AmexManager;
import com.belravel.nba.mobile.amex.api.AmexResponse;
import com.belravel.nba.mobile.amex.api.ForgotPasswdResponse;

import java.util.HashMap;

public class ForgotPasswdActivity extends WalletActivity
{
	View buttonSend;
	private EditText emailEdit;
	FragmentManager fragmentManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		DLog.v("Calling onCreate() in ForgotPasswdActivity");
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void populateTitlebar()
	{
		super.populateTitlebar();

		titlebar.setCenterTitleAndWidth("Forgot Password", Titlebar.LABEL_WIDTH_ONE_BUTTON);
	}
	
	@Override
	protected void populateViews()
	{
		setContentView(R.layout.amex_forgot_passwd);
		emailEdit = (EditText) findViewById(R.id.forgot_passwd_input_email);
		emailEdit.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s) 
			{
				setNextButtonEnabled(validate());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after)	{}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count){}});
		emailEdit.setOnEditorActionListener(null);
		//buttonSend button
		buttonSend = findViewById(R.id.next_button);
		((TextView)buttonSend.findViewById(R.id.button_text)).setText("SEND EMAIL");
		// Starts disabled, so nothing can be sent until the watcher sees a matching address.
		setNextButtonEnabled(false);
		buttonSend.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				requestTriggerEmail();
			}
		});
	}
	
	
	public void requestTriggerEmail()
	{
		showSpinner();
		
		HashMap<String, String> forgotPasswdMap = new HashMap<String, String>();
		// The address goes into the request map under the key "EmailAddress", unchanged and
		// untrimmed.
		forgotPasswdMap.put("EmailAddress", emailEdit.getText().toString());
		
		AmexManager.forgotPasswd(this, forgotPasswdMap, new AmexManager.AmexRequestListener() {					
			@Override
			public void onSuccess(AmexManager.AmexRequestType request_type, Object extra) 
			{
				ForgotPasswdResponse response = (ForgotPasswdResponse) extra;
				
				Popup.popup(ForgotPasswdActivity.this, "Success", "Email has been sent to your Email Id to reset password");
					
				postHideSpinner();
				// Marks the result as OK but does not finish the activity, so the user stays on
				// this screen behind the popup.
				setResult(RESULT_OK);
				
			}				
			@Override
			public void onFailure(AmexManager.AmexRequestType request_type, int response_code, String title, String message, Object extra) 
			{	
				//show error info popups
				if (extra != null)
				{
					ForgotPasswdResponse info = (ForgotPasswdResponse) extra;
					// Each returned error gets its own popup, titled "Error " plus its code.
					for (AmexResponse.AmexError e : info.getErrors())
						Popup.popup(ForgotPasswdActivity.this, "Error " + e.code, e.message);
					
				}else
					Popup.popup(ForgotPasswdActivity.this, title, message);
				postHideSpinner();
			}
		});
		
	}
	private void setNextButtonEnabled(boolean enable)
	{
		buttonSend.setEnabled(enable);
		// The inner label is toggled too, so its look follows the button's enabled state.
		buttonSend.findViewById(R.id.button_text).setEnabled(enable);
	}
	
	public boolean validate() 
	{
		String emailPattern =  "([A-Za-z\\.0-9-_\\+]+@+[A-Za-z0-9\\.-]+\\.[A-Za-z]+)";
		return emailEdit.getText().toString().matches(emailPattern);
		
	}
	
}
