/*
 * Shows the details of one payment. onCreate receives the GetPaymentResponse through the
 * "Transaction" extra, and populateViews fills in the date, merchant, amount and address and looks
 * up the card used by its instrument id. When that card is found, setCardResources sets the card
 * label, description and icon, using getCardName for the subtype text and getIcon to map the
 * subtype to a drawable.
 */
package com.belravel.nba.mobile.amex.payments.history;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.amex.WalletActivity;
import com.belravel.nba.mobile.amex.api.AmexManager;
import com.belravel.nba.mobile.amex.api.GetPaymentResponse;
import com.belravel.nba.mobile.amex.api.GetWalletInstrumentsResponse;

public class PaymentDetailsActivity extends WalletActivity
{
	TextView txt_date;
	TextView txt_merchantname;
	TextView txt_cost;
	TextView txt_addr;
	TextView txt_state_zip_city;
	TextView txt_subType;
	TextView txt_trans_id;
	TextView txt_card_name, txt_card_desc;
	ImageView img_card_icon;
	GetPaymentResponse payment = new GetPaymentResponse();
	GetWalletInstrumentsResponse.YCWalletInstrument wallet = new GetWalletInstrumentsResponse.YCWalletInstrument();
	

	long instr_id;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		DLog.v("Calling onCreate() in Payment Detail Activity");

		// The payment is read before super.onCreate so it is in place before the superclass
		// start-up runs. With no extras, the empty default object stays; a missing key leaves
		// payment null, which populateViews checks.
		Bundle intent = getIntent().getExtras();
		if (intent != null)
			payment = (GetPaymentResponse) intent.getSerializable("Transaction");
		super.onCreate(savedInstanceState);
	}

	protected void populateTitlebar() {
		super.populateTitlebar();
		setTitle("Payment Details");
	}

	protected void populateViews() {

		setContentView(R.layout.amex_payment_detail_activity);
		
		txt_date = (TextView) findViewById(R.id.trans_date);
		txt_merchantname = (TextView) findViewById(R.id.payment_merchant_name);
		txt_cost = (TextView) findViewById(R.id.trans_cost);
		txt_addr = (TextView) findViewById(R.id.payment_addressline1);
		txt_state_zip_city = (TextView) findViewById(R.id.payment_city_state_zip);
		txt_trans_id = (TextView) findViewById(R.id.payement_transaction_id);
		txt_card_name = (TextView) findViewById(R.id.payment_card_name);
		txt_card_desc = (TextView) findViewById(R.id.payment_card_desription);
		img_card_icon = (ImageView) findViewById(R.id.payment_card_icon);
		
		if (payment != null)
		{
			txt_date.setText(payment.formatDateTime(payment.getDateTime()));
			txt_merchantname.setText(payment.getMerchant_name());
			txt_cost.setText("$" + String.valueOf(payment.getAmount()));
			txt_addr.setText(payment.getAddressLine1());
			String zip = payment.getZipcode();
			String state = payment.getRegion_code();
			// City, region code and zip are joined with single spaces, e.g. "Austin TX 78701"; a
			// null part appears as the text null.
			txt_state_zip_city.setText(payment.getCityname() + " " + state	+ " " + zip);	
			instr_id = payment.getInstrumentId();
			// The lookup can return null when no wallet instrument has this id, and the card
			// section then keeps its layout defaults.
			wallet  = AmexManager.getWalletInstruments().getInstrumentById(instr_id);
			if (wallet != null)
			    setCardResources();
		}
	}
	
	private void setCardResources ()
	{
    	// With no nickname, the card line is the subtype plus the masked last four, e.g. VISA and
    	// 1234 give "VISA *1234", and the description is cleared. With a nickname, the nickname
    	// becomes the name and that text moves to the description.
    	if (wallet.getInstrumentNickName().length() == 0)
    	{
    		txt_card_name.setText(getCardName(wallet) + (" *"+wallet.lastFour));
	   	    txt_card_desc.setText("");
    	}
    	else
    	{
    		txt_card_name.setText(wallet.instrumentNickName);
	   	    txt_card_desc.setText(getCardName(wallet) + (" *"+wallet.lastFour));
    	}
    	
    	img_card_icon.setImageResource(getIcon(wallet));
	}
	
	private String getCardName(GetWalletInstrumentsResponse.YCWalletInstrument card)
    {
    	String ret = "";
    	
    	ret += card.instrumentSubType.name();
    	
    	return ret;
    }
	
	private int getIcon(GetWalletInstrumentsResponse.YCWalletInstrument card)
    {
		// Only the four listed subtypes have their own icon; any other subtype gets the generic
		// card icon.
		switch (card.getInstrumentSubType())
		{
		case AMEX:
			return R.drawable.amex_icon_cc_amex;
		case VISA:
			return R.drawable.amex_icon_cc_visa;
		case MASTERCARD:
			return R.drawable.amex_icon_cc_mc;
		case DISCOVER:
			return R.drawable.amex_icon_cc_discover;
		default: 
			return R.drawable.amex_icon_cc_generic;
		}
    }
}
