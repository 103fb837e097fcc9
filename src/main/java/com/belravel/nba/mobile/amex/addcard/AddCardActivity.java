/*
 * Collects a card's number, expiry and CVV, either typed or scanned with card.io, and hands them
 * to the details screen. Every edit in the three input fields runs afterTextChanged. It detects
 * the brand from the leading digits, inserts grouping spaces and the expiry slash, and swaps the
 * number field for a short summary plus the CVV/expiry group once the number is complete.
 * validateData decides whether Next is enabled and copies the checked values into card_no,
 * expiry_mmdd and cvv, which onClick sends on as extras. When the details screen returns OK, the
 * form is cleared and this activity finishes with OK too.
 */
package com.belravel.nba.mobile.amex.addcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.amex.WalletActivity;
import com.belravel.nba.mobile.amex.register.ShowMessageDialog;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.Calendar;

public class AddCardActivity extends WalletActivity implements TextWatcher, View.OnClickListener
{
	/**
	 * Request codes let onActivityResult tell a details-screen result from a scan result.
	 */
	public static final int REQUEST_CODE_CARD_DETAILS = 1;
	public static final int REQUEST_CODE_SCAN_CARD = 2;

	/**
	 * The ordinal of this enum is sent as the "Card_Type" extra, so reordering the constants
	 * changes the number the receiver sees.
	 */
	public enum CardType{UNKNOWN, AMEX, DISCOVER, MASTERCARD, VISA,DINERSCLUB };
	/**
	 * Sent by name as "Entry_Mode". It is set to SCAN after a scan result, and nothing in this
	 * class sets it back to MANUAL, not even resetForm.
	 */
	public enum EntryMode{MANUAL, SCAN};

	private ImageView amex, discover, master, visa;
	private CardType card_type = CardType.UNKNOWN;
	private EntryMode card_entry_mode = EntryMode.MANUAL;

	private EditText card_noEditText, card_cvvEditText, card_expDateEditText;

	private TextView short_card_no;

	/**
	 * card_no holds the digits without spaces and spaced_card_no the text as typed; both are
	 * captured by showCvvDateView. cvv and expiry_mmdd are written only when validateData
	 * succeeds.
	 */
	String card_no = "";
	String spaced_card_no = "";
	String cvv;
	String expiry_mmdd = "";
	View next_btn, scan_btn;
	LinearLayout card_cvv_layout;
	ShowMessageDialog objShowDialog;
	AddInstrumentDao objData;

	/**
	 * Set just before showCardNumberView refills the number field, so that the text change it
	 * causes is ignored once.
	 */
	private boolean backToCardNumber;


	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		objShowDialog = new ShowMessageDialog();
		objData = new AddInstrumentDao();

		runOnUiThread(new Runnable() 
		{
			@Override
			public void run() {
			}
		});
	}

	protected void populateTitlebar()
	{
		super.populateTitlebar();
		setTitle("Add a Card");
	}
	@Override
	protected void populateViews() 
	{
		setContentView(R.layout.amex_add_card_activity);
		card_noEditText = (EditText)findViewById(R.id.input_add_card_number);
		card_cvvEditText = (EditText)findViewById(R.id.input_cvv);
		card_expDateEditText = (EditText)findViewById(R.id.input_expiry_date);
		short_card_no = (TextView)findViewById(R.id.abbrev_card_no);
		short_card_no.setOnClickListener(this);

		next_btn = (View)findViewById(R.id.next_button);
		scan_btn = (View)findViewById(R.id.scan_your_card_button);
		scan_btn.setOnClickListener(this);

		card_cvv_layout = (LinearLayout)findViewById(R.id.card_cvv_group);

		TextView button_text = (TextView) next_btn.findViewById(R.id.button_text);
		button_text.setText("NEXT");
		next_btn.setOnClickListener(this);

		card_noEditText.addTextChangedListener(this);
		card_expDateEditText.addTextChangedListener(this);
		card_cvvEditText.addTextChangedListener(this);

		setCardIcon(card_type);
		setNextButtonEnabled(false);
	}

	/**
	 * Length bookkeeping shared by all three fields. old_count is the length seen on the previous
	 * callback, whichever field fired it.
	 */
	boolean isKeyDel = false;
	int count = 0;
	int old_count = 0;
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence cardNo, int start, int before,
			int count) {
	}

	@Override
	public void afterTextChanged(Editable cardNo) {

		// backspace has been pressed
		count = cardNo.length();
		// Counts as a deletion only when the length fell by exactly one, for example from 5 to 4.
		// Because old_count is shared, moving to another field whose text is one character shorter
		// also counts.
		isKeyDel = count == old_count - 1;
		System.out.println("count: " + count + " old_count: " + old_count + " isDel: " + isKeyDel);
		old_count = count;

		// Consumes the one callback caused by showCardNumberView's setText, so no space is
		// appended to the restored number.
		if (backToCardNumber)
		{
			backToCardNumber = false;
		}
		else if (isKeyDel)
		{		
			// disable the button if content is not valid
			setNextButtonEnabled(validateData());			
		}
		else
		{
			// An empty field of any of the three goes to the else branch, which resets the brand.
			if (count != 0)
			{
				// Compares by identity to find which field fired, since one watcher serves all
				// three.
				if (cardNo == card_noEditText.getEditableText())
				{
					// The brand is detected only when exactly four characters are present, enough
					// for the longest prefix checked, "6011".
					if (count == 4) {
						setCardType(cardNo);	
					}

					if (count == 0) {
						card_type = CardType.UNKNOWN;
						setCardIcon(card_type);
					}
					
					// Amex grouping is 4-6-5. A space goes in after 4 characters and again at
					// length 11. Each setText re-enters this method one character longer, which
					// matches none of the spacing counts.
					if (card_type == CardType.AMEX)
					{
						if ( count == 4 || count == 11)
						{
							String temp = card_noEditText.getEditableText().toString() + " ";
							card_noEditText.setText(temp);
							card_noEditText.setSelection(temp.length());

						}
						else
						{
							// A complete Amex number is 17 characters holding 15 digits, for
							// example "3782 822463 10005".
							if (cardNo.toString().trim().length() == 17 && cardNo.toString().replace(" ", "").length() == 15)
							{
								// show cvv, expiry date views
								showCvvDateView();
							}
						}
					}
					else if (card_type == CardType.DINERSCLUB)
					{
						// Diners grouping is 4-4-4-2, so 14 digits fill 17 characters.
						if ( count == 4 || count == 9 || count == 14)
						{
							String temp = card_noEditText.getEditableText().toString() + " ";
							card_noEditText.setText(temp);
							card_noEditText.setSelection(temp.length());
						}
						else
						{
							if (cardNo.toString().trim().length() == 17 && cardNo.toString().replace(" ", "").length() == 14)
							{
								// show cvv, expiry date views
								showCvvDateView();
							}
						}
					}
					else if (card_type == CardType.VISA || card_type == CardType.MASTERCARD || card_type == CardType.DISCOVER)
					{
						// Four groups of four: a complete number is 19 characters holding 16
						// digits.
						if ( count == 4 || count == 9 || count == 14)
						{
							String temp = card_noEditText.getEditableText().toString() ;
							temp = temp + " "; 
							card_noEditText.setText(temp);
							card_noEditText.setSelection(temp.length());
						}
						else
						{
							if (cardNo.toString().trim().length() == 19 && cardNo.toString().replace(" ", "").length() == 16)
							{
								// show cvv, expiry date views
								showCvvDateView();
							}                                            
						}                                       
					}
				}
				else if (cardNo == card_expDateEditText.getEditableText())
				{
					// adding slash(/) in the expiry date
					if (count == 2)
					{
						System.out.println("adding slash");
						String temp = card_expDateEditText.getEditableText().toString() ;
						temp = temp + "/";
						card_expDateEditText.setText(temp);
						card_expDateEditText.setSelection(temp.length());
					}
					else if ( count == 3)
					{
						// check if the third character is a slash
						String temp = card_expDateEditText.getEditableText().toString() ;
						// A third character without a slash before it, for example "123" typed
						// after the slash was deleted, becomes "12/3".
						if (!temp.endsWith("/"))
						{
							System.out.println("adding slash");
							temp = temp.substring(0,2) +"/" + temp.charAt(2);
							card_expDateEditText.setText(temp);
							card_expDateEditText.setSelection(temp.length());
						}
					}
					else if ( count == 5)
					{
						// At five characters, for example "12/27", the expiry is complete, so
						// focus moves to the CVV.
						card_cvvEditText.requestFocus();
					}
				}
			}
			else
			{
				// setCardType("") takes its empty branch and shows all grey icons.
				card_type = CardType.UNKNOWN;
				setCardType("");
			}
			// disable the button if content is not valid
			setNextButtonEnabled(validateData());
		}
	}

	/**
	 * Asks card.io to require expiry and CVV but not a postal code, and to skip its manual-entry
	 * and confirmation screens. The result returns under REQUEST_CODE_SCAN_CARD.
	 */
	public void startScan(View v) {


		Intent scanIntent = new Intent(this, CardIOActivity.class);

		scanIntent.putExtra("io.card.payment.requireExpiry", true);
		scanIntent.putExtra("io.card.payment.requireCVV", true);
		scanIntent.putExtra("io.card.payment.requirePostalCode", false);

		scanIntent.putExtra("io.card.payment.useCardIOLogo", true);
		scanIntent.putExtra("io.card.payment.suppressManual", true);
		scanIntent.putExtra("io.card.payment.suppressConfirmation", true);

		startActivityForResult(scanIntent, REQUEST_CODE_SCAN_CARD);
	}

	@Override
	public void onClick(View v) 
	{
		if (v.equals(next_btn))
		{
			// Validating again here makes the stored card_no, cvv and expiry_mmdd match the fields
			// at the moment of the click.
			if (validateData())
			{
				Intent intent = new Intent(this, AddCardDetailsActivity.class);				
				intent.putExtra("Card_No", card_no);
				intent.putExtra("Expiry_Date", expiry_mmdd);
				intent.putExtra("Card_Type", card_type.ordinal());
				intent.putExtra("Cvv", cvv);
				intent.putExtra("Entry_Mode", card_entry_mode.name());
				startActivityForResult(intent, REQUEST_CODE_CARD_DETAILS);
			}

		}
		else if (v.equals(short_card_no))
		{
			DLog.v("on click for show number");
			// The flag must be set before showCardNumberView, because that call's setText fires
			// afterTextChanged at once.
			backToCardNumber = true;
			showCardNumberView();
		}
		else if (v.equals(scan_btn))
		{
			startScan(v);
		}
	}	

	/**
	 * Sets the brand only when a known prefix matches. An unmatched "3", "5" or "6" prefix, for
	 * example "5612", leaves the previous card_type in place. Reading indexes up to 3 for the "30"
	 * and "60" prefixes needs at least four characters.
	 */
	private void setCardType(CharSequence cardNo)
	{
		if (cardNo.length() == 0)
		{
			card_type = CardType.UNKNOWN;
			setCardIcon(card_type);
		}
		else
		{
			/*
			 * 1.MasterCard always begins with 51, 52, 53, 54, 55
			 * 2.VISA always begins with 4
			 * 3.American Express always begins with 34, 37
			 * 4.Discover always begins with 6011, 64, 65
			 * 5.Diners Club begins with 300-305, 309, 36, 38, 39
			 */

			if (cardNo.charAt(0) == '3')
			{
				if (cardNo.charAt(1) == '4' || cardNo.charAt(1) == '7')
				{
					card_type = CardType.AMEX;
				}
				else if (cardNo.charAt(1) == '6' || cardNo.charAt(1) == '8' || cardNo.charAt(1) == '9')
				{
					card_type = CardType.DINERSCLUB;
				}
				else if (cardNo.charAt(1) == '0')
				{
					// Diners prefixes 300 to 305 and 309.
					if (cardNo.charAt(2) == '0' || cardNo.charAt(2) == '1'|| cardNo.charAt(2) == '2'|| cardNo.charAt(2) == '3'|| cardNo.charAt(2) == '4'|| cardNo.charAt(2) == '5'|| cardNo.charAt(2) == '9')
					{
						card_type = CardType.DINERSCLUB;
					}
				}
			}
			else if (cardNo.charAt(0) == '4')
			{
				card_type = CardType.VISA;
			}
			else if (cardNo.charAt(0) == '5')
			{
				if (cardNo.charAt(1) == '1' || cardNo.charAt(1) == '2' || cardNo.charAt(1) == '3' || cardNo.charAt(1) == '4' || cardNo.charAt(1) == '5')
				{
					card_type = CardType.MASTERCARD;
				}
			}
			else if (cardNo.charAt(0) == '6')
			{
				if (cardNo.charAt(1) == '4' || cardNo.charAt(1) == '5' )
				{
					card_type = CardType.DISCOVER;
				}
				else if (cardNo.charAt(1) == '0' && cardNo.charAt(2) == '1' && cardNo.charAt(3) == '1')
				{
					card_type = CardType.DISCOVER;
				}
			}
			else
			{
				// Any other leading digit clears the field. The resulting empty-text callback
				// resets the brand to UNKNOWN again.
				card_type = CardType.UNKNOWN;
				card_noEditText.setText("");
			}

			setCardIcon(card_type);
		}
	}	

	/**
	 * Result codes other than those handled below are ignored. A cancelled details screen leaves
	 * the form as it was.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) 
		{
			case REQUEST_CODE_CARD_DETAILS:
				if (resultCode == RESULT_OK)
				{
					resetForm();
					setResult(RESULT_OK);
					finish();
				}			
				break;

			case REQUEST_CODE_SCAN_CARD:
				if (data != null && data.hasExtra("io.card.payment.scanResult")) 
				{
					CreditCard scanResult = (CreditCard) data.getParcelableExtra("io.card.payment.scanResult");
					card_entry_mode = EntryMode.SCAN;
					// Never log a raw card number
					String resultStr = "Card Number: " + scanResult.getRedactedCardNumber() + "\n";
					// The brand is set from the raw number first. Setting the formatted text then
					// runs afterTextChanged once with the full length, and if that length and
					// digit count match the checks there, the CVV/expiry group is shown.
					setCardType(scanResult.cardNumber);
					card_noEditText.setText(scanResult.getFormattedCardNumber());

					if (scanResult.isExpiryValid()) {
						resultStr += "Expiration Date: " + scanResult.expiryMonth + "/" + scanResult.expiryYear + "\n";
					}

					if (scanResult.cvv != null) {
						// Never log or display a CVV
						resultStr += "CVV has " + scanResult.cvv.length() + " digits.\n";
					}

					if (scanResult.postalCode != null) {
						resultStr += "Postal Code: " + scanResult.postalCode + "\n";
					}
				}

				break;
		}
	}

	/**
	 * Each setText fires afterTextChanged with empty text. showCardNumberView then restores the
	 * now-empty spaced_card_no.
	 */
	private void resetForm()
	{
		card_no = "";
		spaced_card_no = "";
		cvv = "";
		expiry_mmdd = "";
		card_type = CardType.UNKNOWN;
		short_card_no.setText("");
		card_noEditText.setText("");
		card_cvvEditText.setText("");
		card_expDateEditText.setText("");
		setCardIcon(CardType.UNKNOWN);
		showCardNumberView();
	}



	/**
	 * Captures the typed number and shows only its tail: the last five digits for Amex
	 * (378282246310005 gives "10005"), the last four otherwise. A visibility of 0 is View.VISIBLE
	 * and 8 is View.GONE.
	 */
	private void showCvvDateView()
	{
		System.out.println("show cvv view");
		spaced_card_no = card_noEditText.getEditableText().toString();
		card_no = spaced_card_no.replace(" ", "");
		card_cvv_layout.setVisibility(0);
		if (card_type == CardType.AMEX)
			short_card_no.setText(card_no.substring(card_no.length()-5));
		else
			short_card_no.setText(card_no.substring(card_no.length()-4));
		card_noEditText.setVisibility(8);
	}

	/**
	 * Reverses showCvvDateView. The number field is refilled with the spaced text and the cursor
	 * is placed at its end.
	 */
	private void showCardNumberView()
	{
		card_noEditText.setVisibility(0);
		card_cvv_layout.setVisibility(8);

		card_noEditText.setText(spaced_card_no);
		card_noEditText.setSelection(spaced_card_no.length());
	}

	private boolean validateData()
	{
		boolean status = false;
		// matches() must cover the whole string, so only "MM/YY" with months 01 to 12 passes.
		// "13/25" and "1/25" fail.
		String mmyy_regex = "(0[1-9]|1[0-2])/\\d{2}$";

		String cvvstr = card_cvvEditText.getEditableText().toString().trim();		
		String expiry = card_expDateEditText.getEditableText().toString().trim();


		// Order matters: validateFutureDate splits on "/" and reads index 1, so it runs only after
		// the regex has passed. The last check requires the number field to still hold the
		// captured digits.
		if (expiry.matches(mmyy_regex) && validateCvv(cvvstr.length()) && validateFutureDate()
				&& card_noEditText.getEditableText().toString().replace(" ", "").equals(card_no))
		{
			expiry_mmdd = expiry;
			cvv = cvvstr;
			status = true;
		}

		return status;
	}

	/**
	 * Calendar.MONTH is zero-based, hence the +1. Two-digit years are read as 20YY. An expiry in
	 * the current month passes, and an earlier month of the current year fails.
	 */
	private boolean validateFutureDate()
	{
		Calendar cal = Calendar.getInstance();
		int month = cal.get(Calendar.MONTH)+1;  		
		int year =  cal.get(Calendar.YEAR);
		DLog.v("Amex","Validating future date: month: " + month + " year: " + year);

		String[] expiry_arr = card_expDateEditText.getEditableText().toString().trim().split("/");
		String expiry_mm = expiry_arr[0];
		String expiry_yy = "20" + expiry_arr[1];

		DLog.v("Amex","expiry year found: " + expiry_yy);

		return (Integer.parseInt(expiry_yy) >= year && !(Integer.parseInt(expiry_yy) == year && Integer.parseInt(expiry_mm) < month));
	}

	/**
	 * Amex needs four digits and the other known brands three. UNKNOWN always fails, so Next stays
	 * disabled until a brand is detected.
	 */
	private boolean validateCvv(int length)
	{                
		boolean status = false;

		if (card_type == CardType.AMEX)
		{
			if (length == 4)
				status = true;
		}
		else if (card_type == CardType.VISA)
		{
			if (length == 3)
				status = true;
		}
		else if (card_type == CardType.DISCOVER)
		{
			if (length == 3)
				status = true;
		}
		else if (card_type == CardType.MASTERCARD)
		{
			if (length == 3)
				status = true;
		}    
		else if (card_type == CardType.DINERSCLUB)
		{
			if (length == 3)
				status = true;
		}    

		return status;
	}

	/**
	 * The inner label is enabled or disabled along with the button so its look follows the button
	 * state.
	 */
	private void setNextButtonEnabled(boolean enable)
	{
		next_btn.setEnabled(enable);
		View text_view = next_btn.findViewById(R.id.button_text);
		text_view.setEnabled(enable);
	}

	/**
	 * Each brand has a coloured image and a grey one. The chosen brand shows coloured with its
	 * grey image hidden, the rest show grey, and UNKNOWN shows all grey. INVISIBLE keeps each
	 * icon's space in the layout.
	 */
	private void setCardIcon(CardType type)
	{

		switch(type)
		{
			case UNKNOWN:               
				this.findViewById(R.id.image_amex).setVisibility(View.INVISIBLE);
				this.findViewById(R.id.image_mastercard).setVisibility(View.INVISIBLE);
				this.findViewById(R.id.image_discover).setVisibility(View.INVISIBLE);
				this.findViewById(R.id.image_visa).setVisibility(View.INVISIBLE);
				this.findViewById(R.id.image_diner).setVisibility(View.INVISIBLE);
				
				this.findViewById(R.id.image_amex_grey).setVisibility(View.VISIBLE);
				this.findViewById(R.id.image_mastercard_grey).setVisibility(View.VISIBLE);
				this.findViewById(R.id.image_discover_grey).setVisibility(View.VISIBLE);
				this.findViewById(R.id.image_visa_grey).setVisibility(View.VISIBLE);
				this.findViewById(R.id.image_diner_grey).setVisibility(View.VISIBLE);
				break;

			case VISA:
				this.findViewById(R.id.image_amex).setVisibility(View.INVISIBLE);
				this.findViewById(R.id.image_mastercard).setVisibility(View.INVISIBLE);
				this.findViewById(R.id.image_discover).setVisibility(View.INVISIBLE);
				this.findViewById(R.id.image_diner).setVisibility(View.INVISIBLE);
				this.findViewById(R.id.image_visa).setVisibility(View.VISIBLE);

				this.findViewById(R.id.image_amex_grey).setVisibility(View.VISIBLE);
				this.findViewById(R.id.image_mastercard_grey).setVisibility(View.VISIBLE);
				this.findViewById(R.id.image_discover_grey).setVisibility(View.VISIBLE);
				this.findViewById(R.id.image_diner_grey).setVisibility(View.VISIBLE);
				this.findViewById(R.id.image_visa_grey).setVisibility(View.INVISIBLE);
				break;

			case MASTERCARD:
				this.findViewById(R.id.image_amex).setVisibility(View.INVISIBLE);
				this.findViewById(R.id.image_mastercard).setVisibility(View.VISIBLE);
				this.findViewById(R.id.image_discover).setVisibility(View.INVISIBLE);
				this.findViewById(R.id.image_visa).setVisibility(View.INVISIBLE);
				this.findViewById(R.id.image_diner).setVisibility(View.INVISIBLE);

				this.findViewById(R.id.image_amex_grey).setVisibility(View.VISIBLE);
				this.findViewById(R.id.image_mastercard_grey).setVisibility(View.INVISIBLE);
				this.findViewById(R.id.image_discover_grey).setVisibility(View.VISIBLE);
				this.findViewById(R.id.image_diner_grey).setVisibility(View.VISIBLE);
				this.findViewById(R.id.image_visa_grey).setVisibility(View.VISIBLE);
				break;

			case DISCOVER:
				this.findViewById(R.id.image_amex).setVisibility(View.INVISIBLE);
				this.findViewById(R.id.image_mastercard).setVisibility(View.INVISIBLE);
				this.findViewById(R.id.image_discover).setVisibility(View.VISIBLE);
				this.findViewById(R.id.image_visa).setVisibility(View.INVISIBLE);
				this.findViewById(R.id.image_diner).setVisibility(View.INVISIBLE);

				this.findViewById(R.id.image_amex_grey).setVisibility(View.VISIBLE);
				this.findViewById(R.id.image_mastercard_grey).setVisibility(View.VISIBLE);
				this.findViewById(R.id.image_discover_grey).setVisibility(View.INVISIBLE);
				this.findViewById(R.id.image_visa_grey).setVisibility(View.VISIBLE);
				this.findViewById(R.id.image_diner_grey).setVisibility(View.VISIBLE);
				break;

			case AMEX:
				this.findViewById(R.id.image_amex).setVisibility(View.VISIBLE);
				this.findViewById(R.id.image_mastercard).setVisibility(View.INVISIBLE);
				this.findViewById(R.id.image_discover).setVisibility(View.INVISIBLE);
				this.findViewById(R.id.image_visa).setVisibility(View.INVISIBLE);
				this.findViewById(R.id.image_diner).setVisibility(View.INVISIBLE);
				
				this.findViewById(R.id.image_amex_grey).setVisibility(View.INVISIBLE);
				this.findViewById(R.id.image_mastercard_grey).setVisibility(View.VISIBLE);
				this.findViewById(R.id.image_discover_grey).setVisibility(View.VISIBLE);
				this.findViewById(R.id.image_diner_grey).setVisibility(View.VISIBLE);
				this.findViewById(R.id.image_visa_grey).setVisibility(View.VISIBLE);
				break;

			case DINERSCLUB:
				this.findViewById(R.id.image_amex).setVisibility(View.INVISIBLE);
				this.findViewById(R.id.image_mastercard).setVisibility(View.INVISIBLE);
				this.findViewById(R.id.image_discover).setVisibility(View.INVISIBLE);
				this.findViewById(R.id.image_visa).setVisibility(View.INVISIBLE);
				this.findViewById(R.id.image_diner).setVisibility(View.VISIBLE);
				this.findViewById(R.id.image_diner_grey).setVisibility(View.INVISIBLE);				
				
				this.findViewById(R.id.image_amex_grey).setVisibility(View.VISIBLE);
				this.findViewById(R.id.image_mastercard_grey).setVisibility(View.VISIBLE);
				this.findViewById(R.id.image_discover_grey).setVisibility(View.VISIBLE);
				this.findViewById(R.id.image_visa_grey).setVisibility(View.VISIBLE);
				break;		
		}
	}
}
