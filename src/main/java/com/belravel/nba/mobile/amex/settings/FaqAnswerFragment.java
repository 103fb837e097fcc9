/*
 * Uses the same layout and title as FaqAnswerActivity and shows the Ques and Ans fields. The class
 * itself never assigns those fields, so the views show whatever they hold when populateViews runs.
 */
package com.belravel.nba.mobile.amex.settings;

import android.os.Bundle;
import android.widget.TextView;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;

public class FaqAnswerFragment extends YinzMenuActivity
{
	TextView txt_Ques,txt_Ans;
	String Ques,Ans;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		DLog.v("Calling onCreate() in SettingsActivity");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void populateTitlebar() 
	{
		super.populateTitlebar();
		setTitle("Frequently Asked Questions");	
	}

	@Override
	protected void populateViews() 
	{
		setContentView(R.layout.amex_faq_fragment);
		txt_Ques = (TextView) findViewById(R.id.faq_ques);
		txt_Ans = (TextView) findViewById(R.id.faq_ans);
		
		txt_Ques.setText(Ques);
		txt_Ans.setText(Ans);
	}
	
	
}
