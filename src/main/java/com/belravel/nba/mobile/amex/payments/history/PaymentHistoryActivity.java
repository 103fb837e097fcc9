/*
 * Lists the user's wallet payments in one of four tab-chosen sort orders and opens a detail screen
 * for a tapped payment. Each tab maps to a key built from SortOrder and SortField names. onClick
 * shows the list cached in listMap under that key, or clears the list and calls
 * requestWalletPayment when none is cached. The request callback caches the result under the same
 * key and shows it only while that key is still the one in key_sel, and onItemClick reads the same
 * cached list.
 */
package com.belravel.nba.mobile.amex.payments.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.amex.api.AmexManager;
import com.belravel.nba.mobile.amex.api.AmexResponse;
import com.belravel.nba.mobile.amex.api.GetPaymentResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class PaymentHistoryActivity extends YinzMenuActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{
	private ListView paymentlist;
	TextView btn_old, btn_new, btn_merchant, btn_amount;
	public enum SortField {TRANSACTION_DATE, MERCHANT_NAME, TRANSACTION_AMOUNT}
	public enum SortOrder {ASC, DESC};
	
	/**
	 * Each key is the order name followed by the field name, so KEY_NEW is "DESCTRANSACTION_DATE".
	 * requestWalletPayment builds keys the same way, so the two must stay in step.
	 */
	private static String KEY_OLD = SortOrder.ASC.name() + SortField.TRANSACTION_DATE.name();
	private static String KEY_NEW = SortOrder.DESC.name() + SortField.TRANSACTION_DATE.name();
	private static String KEY_MERCHANT = SortOrder.ASC.name() + SortField.MERCHANT_NAME.name();
	private static String KEY_AMOUNT = SortOrder.ASC.name() + SortField.TRANSACTION_AMOUNT.name();

	RelativeLayout lv_no_payment;
	LinearLayout tab_frame;

	PaymentAdapter adapter;
	/**
	 * Because this field is static, the selected key is shared by all instances and outlives one
	 * activity; it starts as newest first.
	 */
	static String key_sel = KEY_NEW; 
	
	/**
	 * Holds one payment list per sort key, so returning to an already loaded tab needs no new
	 * request.
	 */
	HashMap<String, ArrayList<GetPaymentResponse>> listMap = new HashMap<String, ArrayList<GetPaymentResponse>>();

	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		DLog.v("Calling onCreate() in SettingsActivity");
		super.onCreate(savedInstanceState);
		// Selects the newest-first tab at start-up. onClick dereferences its argument, so btn_new
		// must already be assigned here.
		onClick(btn_new);
	}

	protected void populateTitlebar() {
		super.populateTitlebar();
		setTitle("Payment History");
	}

	protected void populateViews() {

		setContentView(R.layout.amex_payment_history_activity);
		
		btn_amount = (TextView) findViewById(R.id.amount_tab);
		btn_merchant = (TextView) findViewById(R.id.merchant_tab);
		btn_old = (TextView) findViewById(R.id.oldest_tab);
		btn_new = (TextView) findViewById(R.id.newest_tab);
		lv_no_payment = (RelativeLayout) findViewById(R.id.no_payment_layout);
		tab_frame = (LinearLayout) findViewById(R.id.sort_tab_frame);	

		btn_amount.setOnClickListener(this);
		btn_merchant.setOnClickListener(this);
		btn_old.setOnClickListener(this);
		btn_new.setOnClickListener(this);

		btn_new.setSelected(true);
		btn_old.setSelected(false);
		btn_merchant.setSelected(false);
		btn_amount.setSelected(false);

		adapter = new PaymentAdapter(this, new ArrayList<GetPaymentResponse>());

		paymentlist = (ListView) findViewById(R.id.list_payment);
		paymentlist.setOnItemClickListener(this);
		paymentlist.setAdapter(adapter);

	}
		
	@Override
	public void onClick(View v)
	{
		// Each branch follows the same pattern: record the key, mark only its own tab as selected,
		// then show the cached list, or show an empty list while a request for that sort is made.
		if (v.equals(btn_old))
		{
			key_sel = KEY_OLD;	
			btn_old.setSelected(true);
			btn_new.setSelected(false);
			btn_merchant.setSelected(false);
			btn_amount.setSelected(false);
			
			final ArrayList<GetPaymentResponse> items = listMap.get(KEY_OLD);	
			if (items != null)
			{			
				adapter.setItems(items);
				paymentlist.invalidateViews();
			}
			else
			{
				adapter.setItems(new ArrayList<GetPaymentResponse>());
				paymentlist.invalidateViews();
				requestWalletPayment(SortOrder.ASC, SortField.TRANSACTION_DATE);
			}
		}

		else if (v.equals(btn_new))
		{
			key_sel = KEY_NEW;		
			btn_new.setSelected(true);
			btn_old.setSelected(false);
			btn_merchant.setSelected(false);
			btn_amount.setSelected(false);
			
			final ArrayList<GetPaymentResponse> items = listMap.get(KEY_NEW);
			
			if (items != null)
			{
				adapter.setItems(items);
				paymentlist.invalidateViews();
			}
			else
			{			
				adapter.setItems(new ArrayList<GetPaymentResponse>());
				paymentlist.invalidateViews();
				requestWalletPayment(SortOrder.DESC, SortField.TRANSACTION_DATE);
			}
		}
		else if (v.equals(btn_merchant))
		{
			key_sel = KEY_MERCHANT;
			btn_merchant.setSelected(true);
			btn_old.setSelected(false);
			btn_new.setSelected(false);
			btn_amount.setSelected(false);
			
			final ArrayList<GetPaymentResponse> items = listMap.get(KEY_MERCHANT);		
			if (items != null)
			{
				adapter.setItems(items);
				paymentlist.invalidateViews();
			}
			else
			{					
				adapter.setItems(new ArrayList<GetPaymentResponse>());
				paymentlist.invalidateViews();
				requestWalletPayment(SortOrder.ASC, SortField.MERCHANT_NAME);
			}
		}
		else if (v.equals(btn_amount))
		{
			key_sel = KEY_AMOUNT;
			btn_amount.setSelected(true);
			btn_old.setSelected(false);
			btn_new.setSelected(false);
			btn_merchant.setSelected(false);
			
			final ArrayList<GetPaymentResponse> items = listMap.get(KEY_AMOUNT);
			if (items != null)
			{
				adapter.setItems(items);
				paymentlist.invalidateViews();
			}
			else
			{
				adapter.setItems(new ArrayList<GetPaymentResponse>());
				paymentlist.invalidateViews();
				requestWalletPayment(SortOrder.ASC, SortField.TRANSACTION_AMOUNT);
			}		
		}
	}

	private void requestWalletPayment(final SortOrder order, final SortField field)
	{
		final HashMap<String, String> requestPaymentMap = new HashMap<String, String>();
		// The sort is sent as request parameters using enum names, e.g. SortField=MERCHANT_NAME
		// and SortOrder=ASC.
		requestPaymentMap.put("SortField", field.name());
		requestPaymentMap.put("SortOrder", order.name());	
		showSpinner();
		AmexManager.getWalletPayments(this, requestPaymentMap, new AmexManager.AmexRequestListener() {

			@Override
			public void onSuccess(AmexManager.AmexRequestType type, Object extra) {

				final GetPaymentResponse info = (GetPaymentResponse)extra;
				final ArrayList<GetPaymentResponse> transaction_list = info.getPaymentsList();      		           
				
				// The result is cached even if the user has moved to another tab, so coming back
				// later shows it without a new request.
				listMap.put(order.name() + field.name(), transaction_list);

				if (AmexManager.DEBUG)
				{
					DLog.v("Payment Response is : :" + info);
				}
				
				runOnUiThread(new Runnable()
				{
					@Override
					public void run() {
						// An empty result hides both the list and the sort tabs and shows the
						// no-payment layout, whichever tab made the request.
						if (transaction_list.size() == 0)
						{
							lv_no_payment.setVisibility(View.VISIBLE);
							paymentlist.setVisibility(View.GONE);						
							tab_frame.setVisibility(View.GONE);
						}
						else if (key_sel.equals(order.name() + field.name()))
						{						
							adapter.setItems(transaction_list);
							paymentlist.invalidateViews();
						}
					}
				});
				postHideSpinner();
			}

			@Override
			public void onFailure(AmexManager.AmexRequestType type,
					int response_code, String title, String message, Object extra) {

				// For an error response, the first error is shown, titled with its code in debug
				// builds and with a general title otherwise. With no extra, the title and message
				// passed to the callback are shown. The spinner is then hidden.
				if (extra != null)
				{
					final GetPaymentResponse info = (GetPaymentResponse)extra;
					if (info != null && info.getErrors() != null && info.getErrors().size() > 0)
					{
						final AmexResponse.AmexError e = (AmexResponse.AmexError) info.getErrors().get(0); 
						Popup.popup(PaymentHistoryActivity.this, AmexManager.DEBUG ? "Error "+e.code : "Problem Retrieving Payments", e.message);
					}
				}
				else
				{
					Popup.popup(PaymentHistoryActivity.this, title, message);
				}
				postHideSpinner();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
	{
		// The position indexes the cached list for the selected key, which is the list the adapter
		// was given for that key. The chosen payment travels as the "Transaction" extra that
		// PaymentDetailsActivity reads.
		ArrayList<GetPaymentResponse> list = listMap.get(key_sel);
		GetPaymentResponse obj = list.get(position);
		Intent payment_detail = new Intent(this ,PaymentDetailsActivity.class);
		payment_detail.putExtra("Transaction", obj);
		startActivity(payment_detail);
	}
}
