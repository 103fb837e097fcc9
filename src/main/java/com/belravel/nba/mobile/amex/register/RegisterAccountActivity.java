/*
 * Runs the multi-step account registration: email and phone, name, password, terms, then
 * submission. Each step fragment writes its values into the static dataObj and calls back with the
 * number of the step to show next. selectFragment then adds or replaces the fragment in the
 * place_holder container and records currState. Back pops one step and decrements currState, so
 * the back stack and currState must stay in step. The final state submits the collected data
 * through AmexManager.registerNewUser and closes with RESULT_OK or RESULT_CANCELED depending on
 * the outcome.
 */
package com.belravel.nba.mobile.amex.register;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.amex.CreatePinActivity;
import com.belravel.nba.mobile.amex.api.AmexManager;
import com.belravel.nba.mobile.amex.api.AmexResponse;
import com.belravel.nba.mobile.amex.api.NewRegistrationResponse;

import java.util.HashMap;

public class RegisterAccountActivity extends YinzMenuActivity implements EmailFragment.OnNextClickedListener, RegisterFNameFragment.OnNextFromFNameListener, CreatePasswdFragment.OnNextFromPassWdListener, RegisterTnCFragment.OnNextFromTnClistener
{	
	private EmailFragment emailFragment;

	private boolean isLoyalty;

	/**
	 * Static so the step fragments can write into it directly; onCreate replaces it, so each
	 * launch starts with empty data.
	 */
	public static RegisterDao dataObj;
	/**
	 * fragState is the step to build when the views are populated; currState is the step on
	 * screen, which onBackPressed uses.
	 */
	private int fragState = RegisterAccountActivity.EMAIL;
	private int currState = RegisterAccountActivity.EMAIL;
	
	/**
	 * These step numbers must match the values the fragments pass back: EmailFragment sends 1 and
	 * CreatePasswdFragment sends 3.
	 */
	private static final int EMAIL = 0;
	private static final int FNAME = 1;
	private static final int PASSWD = 2;
	private static final int TNC = 3;
	private static final int DONE = 4;


	private boolean registered;
	
	
	FragmentManager fragmentManager;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		DLog.v("Calling onCreate() in RegisterAccountActivity");

        // Decides the second flag passed to RegisterTnCFragment.newInstance when the terms step is
        // built.
        isLoyalty = getIntent().getBooleanExtra("entering via loyalty", false);
		super.onCreate(savedInstanceState);	
		dataObj = new RegisterDao();

		runOnUiThread(new Runnable() {
			public void run() {
				populate();
			}

		});
	}

	private void populate()
	{

	}

	@Override
	protected void populateTitlebar() {
		super.populateTitlebar();
		setTitle("Create an Account");
	}
	
	@Override
	protected void populateViews() {
		setContentView(R.layout.amex_register_activity);
		// Builds the fragment for fragState, which starts at EMAIL.
		selectFragment(fragState);
		
	}
	
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	// selects the fragment to display in the container.
	// the states are defined above---> EMAIL, FNAME, PASSWD, TNC, DONE
	private void selectFragment(int state)
	{
		switch(state)
		{
		
			case EMAIL :
				emailFragment = new EmailFragment();
				// Only the first step is added, and later steps replace it. Every step also pushes
				// a back stack entry, and onBackPressed pops that entry to return to the previous
				// step.
				getFragmentManager().beginTransaction().addToBackStack(null).add(R.id.place_holder, emailFragment, "email").commit();
				currState = EMAIL;
				break;

		
			case FNAME : RegisterFNameFragment FName = new RegisterFNameFragment();
						FragmentTransaction ft = getFragmentManager().beginTransaction();
						ft.addToBackStack(null).replace(R.id.place_holder, FName, "FName");
						ft.commit();
						currState = FNAME;
						break;
			
			case PASSWD : CreatePasswdFragment Passwd = new CreatePasswdFragment();
						  getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.place_holder, Passwd, "Passwd").commit();
						  currState = PASSWD;
						  break;
			
			case TNC : RegisterTnCFragment TnC = RegisterTnCFragment.newInstance(true, isLoyalty);
						getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.place_holder, TnC, "TnC").commit();
						currState = TNC;
						break;
						
		    case DONE : 
				// While registered is false, reaching DONE submits the data and leaves currState
				// unchanged.
				if(!registered){
				sendRegisterDaoToServer();
				}
				
				else{
						// Otherwise launches PIN creation with the stored first name and closes
						// this activity.
						createPin(this, dataObj.getFname());
						finish();
						currState = DONE;
					}
				
				break;

		    		
		 }
	}

    /**
     * The context must be an Activity because it is cast for startActivityForResult; 11 is the
     * request code the result comes back with.
     */
    public static void createPin(Context context, String userName){
		Intent intent = new Intent(context, CreatePinActivity.class);
		intent.putExtra("firstName", userName);
		((Activity) context).startActivityForResult(intent, 11);
	}
	
	
	// Called by the fragments when their Next button is clicked; shows the next fragment
	@Override
	public void onNextClicked(int state) {
		// Storing fragState as well keeps the step to rebuild in line with the step on screen.
		fragState = state;
		selectFragment(state);
		
	}

	// Called by the fragments when their Next button is clicked; shows the next fragment
	@Override
	public void onNextFromFName(int state) {
		fragState = state;
		selectFragment(state);
	}

	// Called by the fragments when their Next button is clicked; shows the next fragment
	@Override
	public void onNextFromPasswd(int state) {
	
		fragState = state;
		selectFragment(state);
	}

	// Called by the fragments when their Next button is clicked; shows the next fragment
	@Override
	public void onNextFromTnC(int state) {
		fragState = state;
		selectFragment(state);
	}

        @Override
        public void onSkipFromTnC() 
        {

        }
	
	
	public void sendRegisterDaoToServer()
	{
		String email = dataObj.getEmail();
		String phone = dataObj.getPhoneNo();
		String fname = dataObj.getFname();
		String lname = dataObj.getLname();
		String password = dataObj.getPassword();
		HashMap<String, String> registerData = new HashMap<String, String>();
		registerData.put("FirstName", fname);
		registerData.put("LastName", lname);
		registerData.put("EmailAddress", email);
		registerData.put("PhoneNumber", phone);
		registerData.put("Password", password);
		
		showSpinner();
    	AmexManager.registerNewUser(this, registerData, new AmexManager.AmexRequestListener(){

			@Override
			public void onSuccess(AmexManager.AmexRequestType request_type, Object info) {
				String id = AmexManager.getCustomerProxyID();
				AmexManager.AmexTnCRecord record = AmexManager.getUserTnC(id);
				// Marks the first two terms flags as accepted and keeps the existing hasSeenTM and
				// hasLinkedTM values, each defaulting to false when no record exists for the ID.
				AmexManager.storeUserTnC(AmexManager.getCustomerProxyID(), true, true, (record!=null) ? record.hasSeenTM : false, (record!=null) ? record.hasLinkedTM : false);

				
				// Tapping OK closes the activity with RESULT_OK.
				Popup.actionPopup(RegisterAccountActivity.this, "", "You have successfully created an account!", new Runnable(){
					@Override
					public void run() {
						setResult(Activity.RESULT_OK);
						finish();
					}}, "OK");
					postHideSpinner();
			}

			@Override
			public void onFailure(AmexManager.AmexRequestType request_type, int respcode,
					String title, String message, Object extra_info) {
				
				// Only the first error from the response is shown, and its code appears in the
				// title only while AmexManager.DEBUG is true. If the response carries no errors,
				// no popup appears and the activity stays open.
				if(extra_info!=null) {
					NewRegistrationResponse info = (NewRegistrationResponse)extra_info;
					if(info.getErrors() != null && info.getErrors().size() > 0) {		
						AmexResponse.AmexError e = (AmexResponse.AmexError) info.getErrors().get(0);
						Popup.actionPopup(RegisterAccountActivity.this, AmexManager.DEBUG ? "Error " +e.code : "", e.message, new Runnable(){
							@Override
							public void run() {
								setResult(RESULT_CANCELED);
								finish();
							}}, "OK");
					}		
				} else {
					Popup.actionPopup(RegisterAccountActivity.this, title, message, new Runnable(){
						@Override
						public void run() {
							setResult(RESULT_CANCELED);
							finish();
						}}, "OK");
				}
				
				postHideSpinner();
				// Sets the cancel result even when no popup was shown, so leaving the activity
				// later still reports RESULT_CANCELED.
				setResult(RESULT_CANCELED);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back pops to the previous step. On the email step it closes an open tooltip first and
		// only then finishes.
		if (currState > 0) {
			// Example: on PASSWD (2), Back pops the password fragment, which leaves FNAME on
			// screen and currState at 1.
			getFragmentManager().popBackStack();
			currState = currState - 1;
			fragState = currState;
			return;
		} else if (currState==0 && emailFragment != null && emailFragment.isTooltipShowing()) {
			emailFragment.hideTooltip();
		} else {
			finish();
		}
	}

	
	
}
