/*
 * Lists FAQ questions parsed from the settings config URL and opens the tapped question's answer
 * in FaqAnswerActivity. An AsyncTask started in onCreate parses on a background thread into the
 * parallel lists Faq and Ques. onPostExecute then wraps Faq in a FaqAdapter and attaches it to the
 * list view. A row's position indexes both lists.
 */
package com.belravel.nba.mobile.amex.settings;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;

import java.util.ArrayList;

public class FAQActivity extends YinzMenuActivity implements AdapterView.OnItemClickListener
{
	ListView listView;
	FaqAdapter adapter;
	ArrayList<FaqDao> Faq = new ArrayList<FaqDao>();
	ArrayList<String> Ques = new ArrayList<String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		DLog.v("Calling onCreate() in SettingsActivity");
		// The parse runs off the UI thread; its result reaches the list only in onPostExecute.
		CustomTask mCtask = new CustomTask();
		mCtask.execute((Void[]) null);
		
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
		setContentView(R.layout.amex_faq_activity);
		
		listView = (ListView) findViewById(R.id.list_faq);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) 
	{
		Intent i = new Intent(FAQActivity.this, FaqAnswerActivity.class);
		// The same position selects the question text from Ques and the answer from the matching
		// Faq entry's Ans.
		i.putExtra("question", Ques.get(position));
		i.putExtra("answer",Faq.get(position).Ans);
		startActivity(i);
	}
	
	private class CustomTask extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected Void doInBackground(Void... param) 
		{
			Faq = FaqDao.parseFaq(getResources().getString(R.string.amex_settings_config_url));
			// Ques is read from the static FaqDao.Questions after parseFaq returns.
			Ques = FaqDao.Questions;
			System.out.println("The size of returned list of questions : :"+Faq.size());
			return null;
		}
		
		protected void onPostExecute(final Void unused)
		{
			adapter = new FaqAdapter(FAQActivity.this, R.id.list_payment, Faq);
			listView.setAdapter(adapter);			
		}	
	}
}
