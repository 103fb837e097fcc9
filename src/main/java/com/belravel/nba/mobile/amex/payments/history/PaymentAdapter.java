/*
 * Binds each GetPaymentResponse to one row of the payment history list, showing its formatted
 * date, merchant name and dollar amount in the amex_payment_item_view layout. The list given to
 * the constructor is passed to ArrayListAdapter, which supplies each item to getView.
 */
package com.belravel.nba.mobile.amex.payments.history;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.nba.mobile.amex.api.GetPaymentResponse;
import com.belravel.nba.mobile.amex.register.ShowMessageDialog;

import java.util.ArrayList;

public class PaymentAdapter extends ArrayListAdapter<GetPaymentResponse>
{

	TextView merchant_txt;
	TextView amount_txt;
	TextView date_txt;
	TextView detail_txt;
	GetPaymentResponse payment_res;
	ShowMessageDialog objShow = new ShowMessageDialog();
	ArrayList<GetPaymentResponse> list = new ArrayList<GetPaymentResponse>();
	Context context = null;

	public PaymentAdapter(Context context, ArrayList<GetPaymentResponse> list) 
	{
		super(context , list);
		
		this.context=context;
		this.list = list;
	}

	@Override
	protected View getView(View convertView, GetPaymentResponse item,int position) 
	{
		// A recycled row is reused as is and only a null convertView is inflated, so each text
		// must be set again on every call or a reused row would keep the previous payment's
		// values.
		if (convertView == null)
		{
			convertView = inflate.inflate(R.layout.amex_payment_item_view,null);
		}
		payment_res=item;

		amount_txt = (TextView) convertView.findViewById(R.id.amount_txt);
		date_txt = (TextView) convertView.findViewById(R.id.payment_date);
		detail_txt=(TextView) convertView.findViewById(R.id.view_details);
		merchant_txt = (TextView) convertView.findViewById(R.id.merchant_name);

		String date = payment_res.formatDateTime(payment_res.getDateTime());
		date_txt.setText(date);
		merchant_txt.setText(payment_res.getMerchant_name());
		// The amount is shown as its plain String.valueOf text after a dollar sign, with no
		// rounding or padding added here.
		amount_txt.setText("$" + String.valueOf(payment_res.getAmount()));

		return convertView;
	}

}
