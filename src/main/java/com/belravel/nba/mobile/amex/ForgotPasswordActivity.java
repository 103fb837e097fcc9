/*
 * Sends a password-reset request for an entered email address. populateViews builds the form and
 * wires a watcher that enables the SEND EMAIL button only while the text looks like an email
 * address. The button calls requestTriggerEmail, which posts the address to
 * AmexManager.forgotPasswd and reports the outcome in popups.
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
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.amex.api.AmexManager;
import com.belravel.nba.mobile.amex.api.AmexResponse;
import com.belravel.nba.mobile.amex.api.ForgotPasswdResponse;

import java.util.HashMap;

public class ForgotPasswordActivity extends WalletActivity {

	View buttonSend;
	private EditText emailEdit;
	
	FragmentManager fragmentManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		DLog.v("Calling onCreate() in ForgotPasswdActivity");
		
		super.onCreate(savedInstanceState);

	}

	protected void populateTitlebar() {
		super.populateTitlebar();
		setTitle("Forgot Password");
	};
	
	@Override
	protected void populateViews() {
		setContentView(R.layout.amex_forgot_passwd);
		
		emailEdit = (EditText)findViewById(R.id.forgot_passwd_input_email);
		// Re-validates after every edit so the button's state tracks the current text.
		emailEdit.addTextChangedListener( new TextWatcher(){
			public void afterTextChanged (Editable s) {
				setNextButtonEnabled(validate());
			}
			public void beforeTextChanged (CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged (CharSequence s, int start, int before, int count) {
			}
		});
		emailEdit.setOnEditorActionListener(null);
		
		buttonSend = findViewById(R.id.next_button);
		((TextView)buttonSend.findViewById(R.id.button_text)).setText("SEND EMAIL");
		// Starts disabled because the field is empty when the layout is built.
		setNextButtonEnabled(false);
		
		buttonSend.setOnClickListener(new View.OnClickListener()
		{	
			public void onClick(View view)
			{
				requestTriggerEmail();
			}
		});

		
	}

	/**
	 *Makes a call to trigger forgot passwd email 
	 * to the entered email address
	 */
	public void requestTriggerEmail() {
		
		showSpinner();		
		HashMap<String,String> forgotPasswdMap = new HashMap<String,String>();
		// The request carries the address under the EmailAddress key.
		forgotPasswdMap.put("EmailAddress", emailEdit.getText().toString());
		AmexManager.forgotPasswd(this, forgotPasswdMap, new AmexManager.AmexRequestListener() {
			
			@Override
			public void onSuccess(AmexManager.AmexRequestType type, Object extra) {
				ForgotPasswdResponse response = (ForgotPasswdResponse)extra;
				
				Popup.popup(ForgotPasswordActivity.this, "Success", "Email has been sent to your Email Id to reset password");
				
				postHideSpinner();
				// The activity stays open after success; only the result code is set.
				ForgotPasswordActivity.this.setResult(RESULT_OK);
			}
			
			@Override
			public void onFailure(AmexManager.AmexRequestType type, int response_code, String title, String message, Object extra) {
				if(extra != null){
					ForgotPasswdResponse info = (ForgotPasswdResponse)extra;
						// One popup per returned error, each titled with its error code.
						for(AmexResponse.AmexError e: info.getErrors()) {
							Popup.popup(ForgotPasswordActivity.this, "Error "+e.code, e.message);
						}
				}else{
					Popup.popup(ForgotPasswordActivity.this, title, message);				
				}
				postHideSpinner();			}
		});
		
	}	
	
	private void setNextButtonEnabled(boolean enable) {
		buttonSend.setEnabled(enable);
		// The inner text view is toggled too, so its appearance follows the button's state.
		buttonSend.findViewById(R.id.button_text).setEnabled(enable);
		
	}
	
	public boolean validate()
	{
		String emailPattern = 	"([A-Za-z\\.0-9-_\\+]+@+[A-Za-z0-9\\.-]+" +
								"\\.[A-Za-z]+)";
		
		return !(emailEdit.getText().toString()).matches(emailPattern) ? false : true;
		
	}

}
