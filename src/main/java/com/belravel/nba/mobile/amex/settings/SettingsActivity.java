/*
 * Shows the signed-in customer's settings screen: name, formatted phone, email and a count of
 * active cards, plus entries that open child screens for email, phone, password, PIN, cards,
 * payment history, communication preferences, FAQ and legal text. onCreate reads the cached
 * profile and starts wallet and payment requests through AmexManager, whose callbacks update
 * fields and then the views via runOnUiThread. Taps that change the account are gated on
 * isVerified; until the email is verified they show a dialog, and tapping the verify text offers
 * to resend the verification email. Child results arrive in onActivityResult, which refreshes the
 * profile or wallet. Outcomes reach the caller as EXTRA_ACTION_* flags put on this screen's own
 * launching intent, which is then passed to setResult.
 */
package com.belravel.nba.mobile.amex.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.amex.DashboardActivity;
import com.belravel.nba.mobile.amex.WalletActivity;
import com.belravel.nba.mobile.amex.addcard.AddCardActivity;
import com.belravel.nba.mobile.amex.api.AmexManager;
import com.belravel.nba.mobile.amex.api.AmexManager.AmexRequestListener;
import com.belravel.nba.mobile.amex.api.AmexManager.AmexRequestType;
import com.belravel.nba.mobile.amex.api.AmexResponse.AmexError;
import com.belravel.nba.mobile.amex.api.CustomerProfile;
import com.belravel.nba.mobile.amex.api.GetPaymentResponse;
import com.belravel.nba.mobile.amex.api.GetWalletInstrumentsResponse;
import com.belravel.nba.mobile.amex.api.VerifyResponse;
import com.belravel.nba.mobile.amex.payments.history.PaymentHistoryActivity;
import com.belravel.nba.mobile.amex.register.ShowMessageDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the single click listener for every bound view, telling views apart either by id or by
 * comparing against the stored view fields.
 */
public class SettingsActivity extends WalletActivity implements View.OnClickListener {

	/**
	 * Boolean extra keys, set to true on the launching intent that is returned through setResult:
	 * logout after the logout tap, UNVERIFIED after a successful email change, NOCARD when the
	 * wallet shows no active instruments.
	 */
	public static final String EXTRA_ACTION_LOGOUT = "Settings Action Logout User";
	public static final String EXTRA_ACTION_UNVERIFIED = "Email has been changed";
	public static final String EXTRA_ACTION_NOCARD = "All card was deleted from wallet";
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; only email,
	 * phone, add-card, manage-cards and password have cases there, so the other results stop after
	 * the superclass call.
	 */
	public static final int REQUEST_CODE_CHANGE_EMAIL = 1;
	public static final int REQUEST_CODE_MANAGE_CARDS = 4;
	public static final int REQUEST_CODE_ADD_CARD = 5;
	public static final int REQUEST_CODE_CHANGE_PHONE = 2;
	public static final int REQUEST_CODE_CHANGE_PASSWORD = 3;
	public static final int REQUEST_CODE_PAYMENT_HISTORY = 7;
	public static final int REQUEST_CODE_CHANGE_PIN = 6;
	public static final int REQUEST_CODE_COMM_PREFS = 8;
	public static final int REQUEST_CODE_FAQ = 9;
	public static final int REQUEST_CODE_LEGAL = 10;
	private View txt_logout;
	private View txt_change_email;
	private View txt_change_phone;
	private View txt_change_passwd;
	private View txt_comm_pref;
	private View txt_change_pin;
	private View txt_faq;
	private View txt_legal;
	TextView txt_user_name, txt_phone, txt_email;
	TextView txt_mycards;
	TextView verify_txt;
	private View img_call, txt_payment;
	/**
	 * Replaced by each successful profile refresh; populateViews reads
	 * AmexManager.getCustomerProfile() directly rather than this field.
	 */
	CustomerProfile custprofileObj;
	/**
	 * Instruments from the latest successful wallet response; null until the first one arrives,
	 * which is why the cancel path in onActivityResult falls back to
	 * AmexManager.getWalletInstruments().
	 */
	GetWalletInstrumentsResponse.WalletInstruments instruments;
	private View btn_addcard;
	/**
	 * Active-card count shown in the MY CARDS label; starts at 0, so the label reads "MY CARDS
	 * (0)" when no wallet data is cached.
	 */
	int NoOfActiveInstruments = 0;

	DashboardActivity obj;
	ArrayList<GetPaymentResponse> transactionList = new ArrayList<GetPaymentResponse>();
	ShowMessageDialog showObj = new ShowMessageDialog();
	/**
	 * Read from the profile in populateViews and set to true after a successful email change;
	 * every account-changing tap checks it.
	 */
	private boolean isVerified;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		DLog.v("Calling onCreate() in SettingsActivity");
		super.onCreate(savedInstanceState);
		// The cached profile is taken before either request starts; both requests are
		// asynchronous, so their callbacks arrive later and overwrite the card count and NOCARD
		// state.
		custprofileObj = AmexManager.getCustomerProfile();
		requestWalletInstruments();
		requestGetWalletPayments();

	}

	@Override
	protected void populateViews() {
		// Binds every view the click handler compares against, so these fields must be set before
		// any tap is handled.
		setContentView(R.layout.amex_settings_main_activity);
		txt_logout 				= findViewById(R.id.settings_logout);
		txt_change_email 		= findViewById(R.id.settings_change_email);
		txt_change_passwd 		= findViewById(R.id.settings_change_passwd);
		txt_change_phone 		= findViewById(R.id.settings_change_phone);
		txt_change_pin 			= findViewById(R.id.settings_change_pin);
		txt_mycards 			= (TextView)findViewById(R.id.settings_added_cards);
		txt_user_name 			= (TextView)findViewById(R.id.settings_user_name);
		txt_phone 				= (TextView)findViewById(R.id.settings_phone);
		txt_email 				= (TextView)findViewById(R.id.settings_email);
		img_call 				= findViewById(R.id.call_icon);
		txt_payment 			= findViewById(R.id.settings_payment_history);
		verify_txt              = (TextView)findViewById(R.id.verify_email);
		txt_comm_pref			= findViewById(R.id.settings_communication_process);
		txt_faq					= findViewById(R.id.settings_faq);
		txt_legal				= findViewById(R.id.settings_legal);

		// Read once here, so later changes to the cached profile do not reach the gate unless this
		// method runs again or an email change succeeds.
		isVerified = AmexManager.getCustomerProfile().isEmailVerified();

		if(!AmexManager.getCustomerProfile().isEmailVerified()) {
			DLog.v("UnVerified in  SettingsActivity");
			// Only the switch to visible is made; when the email is verified the view keeps
			// whatever visibility the layout gives it.
			verify_txt.setVisibility(View.VISIBLE);
		}
		verify_txt.setOnClickListener(this);
		txt_user_name.setText(AmexManager.getCustomerProfile().getFirstName()
				+ " "+AmexManager.getCustomerProfile().getLastName());
		// Format the stored number as "(XXX) XXX-XXXX", skipping its leading digit
		String phoneStr = AmexManager.getCustomerProfile().getPhoneNumber();
		// For a stored value "15551234567": substring(1,4) is "555", (4,7) is "123", (7,11) is
		// "4567", giving "(555) 123-4567"; the value must have at least 11 characters or substring
		// throws.
		String phoneStr1 = "(" + phoneStr.substring(1, 4) + ") " + (phoneStr.substring(4, 7) + "-" + phoneStr.substring(7, 11));
		txt_phone.setText(phoneStr1);
		txt_email.setText(AmexManager.getCustomerProfile().getEmailAddress());
		btn_addcard 			= findViewById(R.id.settings_addcard_button);
		((TextView)btn_addcard.findViewById(R.id.button_text)).setText("ADD A NEW CARD");

		txt_logout.setOnClickListener(this);
		txt_change_email.setOnClickListener(this);
		txt_change_passwd.setOnClickListener(this);
		txt_change_phone.setOnClickListener(this);
		txt_change_pin.setOnClickListener(this);
		txt_mycards.setOnClickListener(this);
		btn_addcard.setOnClickListener(this);
		img_call.setOnClickListener(this);
		txt_payment.setOnClickListener(this);
		txt_comm_pref.setOnClickListener(this);
		txt_faq.setOnClickListener(this);
		txt_legal.setOnClickListener(this);

		// With a cached wallet, the label counts getActiveInstruments(false), the same call the
		// wallet refresh uses; without one it shows the initial count of 0.
		if (AmexManager.getWalletInstruments() !=null) {
			NoOfActiveInstruments=AmexManager.getWalletInstruments().getActiveInstruments(false).size();
			txt_mycards.setText("MY CARDS ("+NoOfActiveInstruments+")");
		}else{
			txt_mycards.setText("MY CARDS ("+NoOfActiveInstruments+")");
		}



	}

	@Override
	protected void populateTitlebar() {
		super.populateTitlebar();
		setTitle("Settings");
	}


	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(v.equals(txt_logout)) {
			// Results reuse getIntent(), so extras set earlier, such as EXTRA_ACTION_NOCARD,
			// travel back with the logout flag. EXTRA_ACTION_NOCARD is removed again once a
			// wallet refresh shows active instruments.
			setResult(RESULT_OK, getIntent().putExtra(EXTRA_ACTION_LOGOUT, true));
			finish();
		} else if(id==R.id.settings_change_email)
		{
			// When unverified, each gated action shows the same "Please Verify Email" dialog and
			// launches nothing.
			if (isVerified ) {
				Intent i_change_email = new Intent(SettingsActivity.this, CommonChangeActivity.class);
				// CommonChangeActivity is told which field to edit by the ChangeType enum name
				// under the "Extra change type" key; phone and password use the same key.
				i_change_email.putExtra("Extra change type", CommonChangeActivity.ChangeType.EMAIL.name());
				DLog.v("Calling Change Email Address : email:" + custprofileObj.getEmailAddress());

				startActivityForResult(i_change_email, REQUEST_CODE_CHANGE_EMAIL);
			} else
				showObj.ShowDialog( "Please Verify Email",getResources().getString(R.string.amex_unverified_settings), this);
		} else
		if (id ==R.id.settings_change_phone)
		{
			if (isVerified ) {
				Intent i_change_phone = new Intent(SettingsActivity.this, CommonChangeActivity.class);
				i_change_phone.putExtra("Extra change type", CommonChangeActivity.ChangeType.PHONE.name());
				startActivityForResult(i_change_phone, REQUEST_CODE_CHANGE_PHONE);

			} else
				showObj.ShowDialog( "Please Verify Email",getResources().getString(R.string.amex_unverified_settings), this);
		} else
		if ((id ==R.id.settings_change_passwd))
		{
			if (isVerified ) {
				Intent i_change_passwd = new Intent(SettingsActivity.this, CommonChangeActivity.class);
				i_change_passwd.putExtra("Extra change type", CommonChangeActivity.ChangeType.PASSWORD.name());
				startActivityForResult(i_change_passwd, REQUEST_CODE_CHANGE_PASSWORD);

			} else
				showObj.ShowDialog( "Please Verify Email",getResources().getString(R.string.amex_unverified_settings), this);
		} else
	    if (id== R.id.settings_added_cards)
		{
			if (isVerified ) {
				DLog.v("Amex", "No of cards in Settings : :" + AmexManager.getCustomerProfile().getInstrumentCount());

				Intent i_manage_cards = new Intent(SettingsActivity.this, MyCardsListActivity.class);
				startActivityForResult(i_manage_cards, REQUEST_CODE_MANAGE_CARDS);

				// NoOfActiveInstruments holds the count last shown, from populateViews or the
				// latest wallet refresh.
				if (NoOfActiveInstruments == 0) {
					// Setting the result at launch puts the NOCARD flag in place even if this
					// screen finishes before the wallet refresh that follows the child's return.
					setResult(RESULT_OK, getIntent().putExtra(EXTRA_ACTION_NOCARD, true));
				}

			}else
				showObj.ShowDialog( "Please Verify Email",getResources().getString(R.string.amex_unverified_settings), this);

		} else if(id== R.id.settings_addcard_button)
		{
			if (isVerified ) {
				Intent i_addcard = new Intent(SettingsActivity.this, AddCardActivity.class);
				startActivityForResult(i_addcard, REQUEST_CODE_ADD_CARD);
			}
			else
				showObj.ShowDialog( "Please Verify Email",getResources().getString(R.string.amex_unverified_settings), this);
		} else
		if (v.equals(img_call)) {
			// The call dialog and the resend dialog open without the verification gate.
			ShowCallDialog();
		} else
		if(v.equals(txt_change_pin))
		{
			if (isVerified ) {
				Intent i_change_pin = new Intent(SettingsActivity.this, ChangePinActivity.class);
				startActivityForResult(i_change_pin, REQUEST_CODE_CHANGE_PIN);
			}
			else
				showObj.ShowDialog( "Please Verify Email",getResources().getString(R.string.amex_unverified_settings), this);
		} else
		if (v.equals(verify_txt)) {
			ShowResendDialog();

		} else
		if (v.equals(txt_payment)) {
			// Payment history, communication preferences, FAQ and legal also open without the
			// verification gate.
			Intent payment = new Intent(this, PaymentHistoryActivity.class);
			startActivityForResult(payment, REQUEST_CODE_PAYMENT_HISTORY);

		} else if(v.equals(txt_comm_pref)){
			Intent comm_pref = new Intent(this, CommunicationPrefsActivity.class);
			startActivityForResult(comm_pref, REQUEST_CODE_COMM_PREFS);
		}
		else if(v.equals(txt_faq)){
			Intent faq = new Intent(this, FAQActivity.class);
			startActivityForResult(faq, REQUEST_CODE_FAQ);
		}
		else if(v.equals(txt_legal)) {
			Intent faq = new Intent(this, LegalPrivacyActivity.class);
			startActivityForResult(faq, REQUEST_CODE_LEGAL);
		}

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		DLog.v("Amex", "Settings onActivityResult code: " + resultCode);
		String phoneStr;
		switch (requestCode) {
			case REQUEST_CODE_CHANGE_EMAIL:
                if (resultCode == RESULT_OK) {
					// A successful email change marks the session verified and closes Settings at
					// once, returning EXTRA_ACTION_UNVERIFIED to the caller.
					isVerified = true;
					getIntent();
					setResult(RESULT_OK, getIntent().putExtra(EXTRA_ACTION_UNVERIFIED, true));
					finish();
                }
                break;


			case REQUEST_CODE_CHANGE_PHONE:
                // Runs for any result code; the request is asynchronous, so the phone read next
                // comes from the cached profile, while the on-screen phone is updated in the
                // request's onSuccess.
                requestCustomerProfile();
                phoneStr = AmexManager.getCustomerProfile().getPhoneNumber();
                String phoneStr1 = "(" + phoneStr.substring(1, 4) + ") " + (phoneStr.substring(4, 7) + "-" + phoneStr.substring(7, 11));
                break;

			case REQUEST_CODE_ADD_CARD:
			case REQUEST_CODE_MANAGE_CARDS:
                // The wallet refresh starts for every result, so the count and NOCARD flag update
                // either way; on RESULT_OK the profile refresh also runs, and its success starts
                // one more wallet refresh.
                requestWalletInstruments();
                if (resultCode == RESULT_OK) {
					custprofileObj = AmexManager.getCustomerProfile();
					requestCustomerProfile();
                } else {
                    DLog.v("Amex", "Result CANCEL in Settings Activity.");
					// On cancel the check uses the last response held in instruments if present,
					// else the wallet cached by AmexManager; with neither, no flag is set.
					if (instruments != null) {
						if (! instruments.hasActiveInstruments()) {
							DLog.v("Amex", "Setting data to indicate no cards available.");
							setResult(RESULT_OK, getIntent().putExtra(EXTRA_ACTION_NOCARD, true));
						}
					} else if (AmexManager.getWalletInstruments() != null) {
						if (! AmexManager.getWalletInstruments().hasActiveInstruments()) {
							DLog.v("Amex", "Setting data to indicate no cards available.");
							setResult(RESULT_OK, getIntent().putExtra(EXTRA_ACTION_NOCARD, true));
						}
					}
                }
                break;

			case REQUEST_CODE_CHANGE_PASSWORD:
				if (resultCode == RESULT_OK) {
					// Only a successful password change refreshes the profile; the assignment
					// below takes the cached profile, and onSuccess replaces it later.
					requestCustomerProfile();
					custprofileObj = AmexManager.getCustomerProfile();
				}
				break;
		}
	}

	/**
	 * Shows the spinner and fetches the profile; success stores it, reformats the phone on the UI
	 * thread and starts a wallet refresh, which shows its own spinner before this one is hidden.
	 */
	private void requestCustomerProfile() {
        postShowSpinner();
		AmexManager.getCustomerProfile(this, new AmexRequestListener() {

			@Override
			public void onSuccess(AmexRequestType type,final Object extra) {
				// Assigned on the callback's thread before the Runnable that reads it is posted.
				custprofileObj = ((CustomerProfile)extra);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
                        if (AmexManager.DEBUG)
						    Toast.makeText(SettingsActivity.this, "Received updated profile from server", Toast.LENGTH_SHORT).show();

                        String phoneStr = custprofileObj.getPhoneNumber();
                        String phoneStr1 = "(" + phoneStr.substring(1, 4) + ") " + (phoneStr.substring(4, 7) + "-" + phoneStr.substring(7, 11));
                        txt_phone.setText(phoneStr1);

					}
				});
				requestWalletInstruments();
				postHideSpinner();
			}
			@Override
			public void onFailure(AmexRequestType type,
					int response_code, String title, String message, Object extra) {
				if (extra != null) {
					CustomerProfile info = (CustomerProfile)extra;
					// Only the first error is shown; a null or empty error list shows no popup,
					// though the spinner is still hidden.
					if (info.getErrors() != null && info.getErrors().size() > 0) {
						AmexError e = info.getErrors().get(0);
                        Popup.popup(SettingsActivity.this, "Error "+e.code, e.message +".  Please try again.");
					}
				} else {
                    Popup.popup(SettingsActivity.this, title, message);
				}
                postHideSpinner();
			}
		});
	}

	/**
	 * Shows the spinner and fetches the wallet; success records the instruments, sets or clears
	 * NOCARD and updates the card label on the UI thread.
	 */
	private void requestWalletInstruments() {
        postShowSpinner();
		AmexManager.getWalletInstruments(this, new AmexRequestListener() {

			@Override
			public void onSuccess(AmexRequestType type, Object extra) {
				GetWalletInstrumentsResponse response = ((GetWalletInstrumentsResponse)extra);
				instruments = response.getWalletInstruments();
				// An empty wallet adds NOCARD and sets the result; a wallet with active cards
				// removes the extra from the launching intent, so a later setResult with
				// getIntent() no longer carries it.
				if (! instruments.hasActiveInstruments()) {
					setResult(RESULT_OK, getIntent().putExtra(EXTRA_ACTION_NOCARD, true));
				} else {
					getIntent().removeExtra(EXTRA_ACTION_NOCARD);
				}
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
                        if (AmexManager.DEBUG)
						    Toast.makeText(SettingsActivity.this, "Received updated profile from server", Toast.LENGTH_SHORT).show();
						int card_no=instruments.getActiveInstruments(false).size();
						// Stored so that a later tap on MY CARDS decides on NOCARD from the count
						// last shown.
						NoOfActiveInstruments = card_no;
						txt_mycards.setText("MY CARDS ("+card_no+")");
					}
				});

                postHideSpinner();
			}

			@Override
			public void onFailure(AmexRequestType type,
					int response_code, String title, String message, Object extra) {
				if (extra != null) {
					GetWalletInstrumentsResponse response = (GetWalletInstrumentsResponse)extra;
					// Wallet errors appear only when AmexManager.DEBUG is set; otherwise a failure
					// just hides the spinner and the count stays as it was.
					if (AmexManager.DEBUG)
						for (AmexError e : response.getErrors())
							Popup.popup(SettingsActivity.this, "Error "+e.code, e.message);

				} else {
					if (AmexManager.DEBUG)
						Popup.popup(SettingsActivity.this, title, message);
				}
                postHideSpinner();
			}
		});
	}



	private void resendVerificationEmail() {
		AmexManager.resendVerificationEmail(this, new AmexRequestListener() {

			@Override
			public void onSuccess(AmexRequestType type, Object extra) {
				VerifyResponse response = (VerifyResponse)extra;
                // The success popup is shown without reading anything from the response.
                Popup.popup(SettingsActivity.this, "Success", "An email has been sent to your registered email address.");
                postHideSpinner();
			}

			@Override
			public void onFailure(AmexRequestType type, int response_code,
								  String title, String message, Object extra) {
				if (extra != null) {
					VerifyResponse info = (VerifyResponse)extra;
					if (info.getErrors() != null && info.getErrors().size() > 0) {
						AmexError e = info.getErrors().get(0);
                        // With DEBUG set the title shows the error code, otherwise a fixed title;
                        // only the first error is shown.
                        Popup.popup(SettingsActivity.this, (AmexManager.DEBUG) ? ("Error "+e.code) : "Problem Sending Email", e.message);
					}
				} else {
                    Popup.popup(SettingsActivity.this, title, message);
				}
                postHideSpinner();
			}
		});
	}

	private void requestGetWalletPayments() {
		HashMap<String, String> requestPaymentMap = new HashMap<>();
		// The request asks for payments sorted by transaction date, newest first.
		requestPaymentMap.put("SortField", "TRANSACTION_DATE");
		requestPaymentMap.put("SortOrder", "DESC");

		AmexManager.getWalletPayments(this,requestPaymentMap, new AmexRequestListener() {

			@Override
			public void onSuccess(AmexRequestType type, Object extra) {
				GetPaymentResponse response = ((GetPaymentResponse)extra);
				postHideSpinner();
			}

			@Override
			public void onFailure(AmexRequestType type,
								  int response_code, String title, String message, Object extra) {
				if (extra != null) {
					GetPaymentResponse info = (GetPaymentResponse)extra;
					// Every error in the response gets its own popup, with the title chosen the
					// same way as for the resend request.
					for (AmexError e : info.getErrors())
						Popup.popup(SettingsActivity.this, (AmexManager.DEBUG) ? ("Error "+e.code) : "Problem Getting Payments", e.message);
				} else {
					Popup.popup(SettingsActivity.this, title, message);
				}
				postHideSpinner();
			}
		});
	}

	public void ShowCallDialog() {
		// Builds a dialog titled with the support number; Call opens the dialer with it, Cancel
		// only dismisses.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("(888) 555-0199");
		alertDialogBuilder.setPositiveButton("Call",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// ACTION_DIAL opens the dialer with the number filled in, and it needs no
				// permission.
				Intent callIntent = new Intent(Intent.ACTION_DIAL);
				callIntent.setData(Uri.parse("tel:8885550199"));
				startActivity(callIntent);
			}
		});

		alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}


	public void ShowResendDialog() {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// Builds a dialog titled with the unverified-state text; Resend calls
		// resendVerificationEmail, whose outcome is shown in a popup, and Cancel only dismisses.
		alertDialogBuilder.setTitle(getResources().getString(R.string.amex_unverified_settings_state));

		alertDialogBuilder.setPositiveButton("Resend",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				SettingsActivity.this.resendVerificationEmail();
			}
		});

		alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
}
