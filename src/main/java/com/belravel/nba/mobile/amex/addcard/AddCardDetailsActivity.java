/*
 * Collects the cardholder name, billing address and optional nickname for a card whose number,
 * CVV, expiry, type and entry mode arrive as intent extras, then submits everything through
 * AmexManager.addInstrument. populateViews prefills the address from the customer's stored default
 * and makes the activity the text watcher of every field. Each edit runs validate, which enables
 * the finish button and copies the fields into objData once the required ones are filled. Tapping
 * finish builds a request map from the extras and objData and shows a spinner. On success it
 * reports a loyalty action, may store the default address, and finishes with RESULT_OK.
 */
package com.belravel.nba.mobile.amex.addcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.amex.WalletActivity;
import com.belravel.nba.mobile.amex.api.AddInstrumentResponse;
import com.belravel.nba.mobile.amex.api.AmexManager;
import com.belravel.nba.mobile.amex.api.AmexResponse;
import com.belravel.nba.mobile.rewards.LoyaltyManager;

import java.util.HashMap;

/**
 * This activity is used for adding the card details - user information.
 */
public class AddCardDetailsActivity extends WalletActivity implements TextWatcher, View.OnClickListener
{
	/**
	 * Stored default address for the current customer, looked up in populateViews; null leaves the
	 * address fields blank.
	 */
	private AmexManager.DefaultInstrAddress instrAdd;	
	View btnFinish;
	EditText card_fnameEt;
	EditText card_lnameEt;
	EditText add_line1Et;
	EditText add_line2Et;
	EditText add_cityEt;
	EditText add_stateEt;
	EditText add_zipEt;
	EditText card_nicknameEt;
	/**
	 * Holds the form values as of the last successful validate; sendDataToServer reads from here
	 * rather than from the fields.
	 */
	private AddInstrumentDao objData;	
	/**
	 * Card data from the launching intent's extras; all are sent as given, except that spaces are
	 * removed from cardNo and the slash from expiry.
	 */
	String cardNo, entry_mode, expiry, cvvNo;
	private AddCardActivity.CardType cardType;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		DLog.v("Calling onCreate() in AddCardActivity");
		objData = new AddInstrumentDao();
		
        Intent intent = getIntent();
        cardNo = intent.getStringExtra("Card_No");
        cvvNo = intent.getStringExtra("Cvv");
        // The card type travels as an enum ordinal. A missing extra defaults to 0, the first
        // CardType constant, and an ordinal outside the constants' range throws
        // ArrayIndexOutOfBoundsException here.
        int ordinal = intent.getIntExtra("Card_Type", 0);
        cardType = AddCardActivity.CardType.values()[ordinal];
        expiry = intent.getStringExtra("Expiry_Date");
        entry_mode = intent.getStringExtra("Entry_Mode");
			
        super.onCreate(savedInstanceState);

        runOnUiThread(new Runnable(){
        	@Override
        	public void run() {
       
        	}
        });	
	     
	} 
	
	protected void populateTitlebar()
	{
		super.populateTitlebar();
		setTitle("Card Details");
	}
	
	protected void populateViews()
	{	
		setContentView(R.layout.amex_add_card_details_activity);
		btnFinish = findViewById(R.id.finish_button);
		card_fnameEt = (EditText) findViewById(R.id.card_input_fName);
		card_lnameEt = (EditText) findViewById(R.id.card_input_lName);
		add_line1Et = (EditText) findViewById(R.id.card_input_add_line1);
		add_line2Et = (EditText) findViewById(R.id.card_input_add_line2);
		add_cityEt = (EditText) findViewById(R.id.card_input_add_city);
		add_stateEt = (EditText) findViewById(R.id.card_input_add_state);
		add_zipEt = (EditText) findViewById(R.id.card_input_add_zip);
		card_nicknameEt = (EditText) findViewById(R.id.card_input_nickname);
		
		instrAdd = AmexManager.getUserInstrAddress(AmexManager.getCustomerProfile().getCustomerProxyDescriptor());
		
		// The fields are prefilled before the text watchers are attached below, so prefilling does
		// not trigger validate and the button stays disabled until the user edits a field.
		if(instrAdd != null)
		{
			add_line1Et.setText(instrAdd.card_addLine1);
			add_line2Et.setText(instrAdd.card_addLine2);
			add_cityEt.setText(instrAdd.card_city);
			add_stateEt.setText(instrAdd.card_state);
			add_zipEt.setText(instrAdd.card_zip);
		}
		
		card_fnameEt.addTextChangedListener(this);		
		card_lnameEt.addTextChangedListener(this);		
		add_line1Et.addTextChangedListener(this);		
		add_line2Et.addTextChangedListener(this);
		add_cityEt.addTextChangedListener(this);
		add_stateEt.addTextChangedListener(this);		
		add_zipEt.addTextChangedListener(this);		
		card_nicknameEt.addTextChangedListener(this);
		
		btnFinish.setOnClickListener(this);
		((TextView)(btnFinish.findViewById(R.id.button_text))).setText("FINISH");
		setNextButtonEnabled(false);
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	/**
	 * Every edit in any of the eight fields lands here, so the finish button always reflects the
	 * current form.
	 */
	public void afterTextChanged(Editable s)
	{
		setNextButtonEnabled(validate());
	}

	private void setNextButtonEnabled(boolean enable)
	{
		btnFinish.setEnabled(enable);
		btnFinish.findViewById(R.id.button_text).setEnabled(enable);
	}

	private boolean validate()
	{
		boolean isValid = false; 
			
		if (card_fnameEt.getEditableText().toString().equals("") ||
				card_lnameEt.getEditableText().toString().equals("") ||
				add_line1Et.getEditableText().toString().equals("") ||
				add_cityEt.getEditableText().toString().equals("") ||
				add_stateEt.getEditableText().toString().equals("") ||
				add_zipEt.getEditableText().toString().equals(""))
		{
			isValid = false;
		}
		else
		{
			setCardData();
			isValid = true;
		}
		
		return isValid;
	}
	
	private void setCardData()
	{
		objData.setCard_fname(card_fnameEt.getEditableText().toString());
		objData.setCard_lname(card_lnameEt.getEditableText().toString());
		objData.setAddress_line1(add_line1Et.getEditableText().toString());
		objData.setAddress_line2(add_line2Et.getEditableText().toString());
		objData.setCity(add_cityEt.getEditableText().toString());
		objData.setState(add_stateEt.getEditableText().toString());
		objData.setZip(add_zipEt.getEditableText().toString());
		objData.setNick_name(card_nicknameEt.getEditableText().toString());
	}
	
	private void sendDataToServer()
	{
		HashMap<String,String> cardDataMap =  new HashMap<String,String>();
		// Spaces are stripped from the card number, so "1234 5678" is sent as "12345678".
		cardDataMap.put("CardNumber", cardNo.replace(" ", ""));
		
		// The expiry must contain a slash, and "MM/YY" becomes "MMYY". Without a slash the array
		// has one element and date[1] throws ArrayIndexOutOfBoundsException; anything after a
		// second slash is dropped.
		String[] date = expiry.split("/");
		String exp_date = date[0]+date[1];
		cardDataMap.put("ExpirationDate",exp_date);
		cardDataMap.put("AddressLine1",objData.getAddress_line1());
		cardDataMap.put("AddressLine2",objData.getAddress_line2());
		cardDataMap.put("AddressLine3","");
		cardDataMap.put("FirstName", objData.getCard_fname());
		cardDataMap.put("LastName",objData.getCard_lname());
		cardDataMap.put("CVV",cvvNo);
		// Sends the card type as its ordinal in text, so the third CardType constant goes as "2";
		// reordering the enum changes what is sent.
		cardDataMap.put("InstrumentSubType", String.valueOf(cardType.ordinal()));
		cardDataMap.put("CityName",objData.getCity());
		cardDataMap.put("CountryCode","USA");
		cardDataMap.put("PostalCode",objData.getZip());
		cardDataMap.put("RegionCode",objData.getState());
		cardDataMap.put("InstrumentNickName",objData.getNick_name());
		cardDataMap.put("InstrumentEntryMode", entry_mode);
		
		// The spinner shown here is hidden by postHideSpinner in both callbacks.
		showSpinner();
		AmexManager.addInstrument(this, cardDataMap, new AmexManager.AmexRequestListener(){

			@Override
			public void onSuccess(AmexManager.AmexRequestType type, Object extraObj)
			{
				LoyaltyManager.UserAction ua = new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.WALLET_CARD);
				ua.card_type = cardType;
				LoyaltyManager.reportAction(AddCardDetailsActivity.this, ua);

                // Assumes the success payload is an AddInstrumentResponse; DEBUG builds show its
                // instrument IDs in the popup.
                AddInstrumentResponse addInstrumentResponse = (AddInstrumentResponse)extraObj;

                Popup.popup(AddCardDetailsActivity.this, "Success", AmexManager.DEBUG?
						"You have successfully added a card:\n" +
						"InstrumentId : " + addInstrumentResponse.getInstrumentId() + "\n" +
                        "InstrumentProxy Id: " + addInstrumentResponse.getInstrumentProxyId():
						"You have successfully added a card!");
				
				// When getWalletInstruments returns null the default address is left unchanged.
				if((AmexManager.getWalletInstruments()!=null) && 
				(AmexManager.getWalletInstruments().getActiveInstruments(false).size()<=1))
				{
					// only one card in the wallet, so store its address as the default address
					AmexManager.storeUserDefaultAddress(AmexManager.getCustomerProxyID(),
							objData.getAddress_line1(),objData.getAddress_line2(),
							objData.getZip(),objData.getState(),objData.getCity());
				}
				
				postHideSpinner();
				setResult(Activity.RESULT_OK);
				finish();
			}

			@Override
			public void onFailure(AmexManager.AmexRequestType type, int http_code, String title, String message, Object extra)
			{
				// With a response payload only the first error is shown, titled with its code in
				// DEBUG builds and untitled otherwise; if the payload lists no errors, no popup
				// appears. Without a payload the listener's own title and message are shown.
				if (extra != null)
				{
					AddInstrumentResponse response = (AddInstrumentResponse)extra;
					if (response.getErrors()!=null && response.getErrors().size()>0)
					{
						AmexResponse.AmexError err = response.getErrors().get(0);
						Popup.popup(AddCardDetailsActivity.this, AmexManager.DEBUG?"Error "+err.code:"",err.message);
					}
				}
				else
				{
					Popup.popup(AddCardDetailsActivity.this, title, message);
				}
				// Runs on every failure path, including the one that shows no popup.
				postHideSpinner();				
			}

		});
	}	
	
    @Override
    public void onClick(View v)
    {
    	// Only the finish button triggers the request; it stays disabled until validate passes, so
    	// objData is filled by then.
    	if (v.equals(btnFinish))
        {
    		sendDataToServer();
        }       
    }
}
