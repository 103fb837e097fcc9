/*
 * Shows an empty card list with one "Add a Card" button. A tap opens AddCardActivity and finishes
 * this screen, so Back does not return to the empty list.
 */
package com.belravel.nba.mobile.amex.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.amex.addcard.AddCardActivity;

public class EmptyWalletActivity extends YinzMenuActivity 
{
	View btn_addcard;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		DLog.v("Calling onCreate() in HomeActivity");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void populateTitlebar() 
	{
		super.populateTitlebar();
		setTitle("My Cards");
	}

	@Override
	protected void populateViews() 
	{
		setContentView(R.layout.amex_no_instrument_list);
		btn_addcard= findViewById(R.id.add_card_button);
		((TextView)btn_addcard.findViewById( R.id.button_text)).setText("Add a Card");
		// This class does not declare View.OnClickListener, so the base class must supply it; the
		// onClick below handles the button.
		btn_addcard.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v)
	{
		if (v.equals(btn_addcard))
		{
			Intent addcard = new Intent(EmptyWalletActivity.this, AddCardActivity.class);
			startActivity(addcard);
			finish();	
		}	
	}
}
