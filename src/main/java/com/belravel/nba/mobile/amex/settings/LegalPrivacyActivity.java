/*
 * Lists legal and privacy entries parsed from the settings config URL and opens the tapped entry
 * in WebActivity. An AsyncTask started in onCreate parses on a background thread, and
 * onPostExecute attaches a LegalPrivacyAdapter over privacyDao. Rows map by position to privacyDao
 * entries. Header rows and entries without a URL open nothing.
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
import com.belravel.nba.mobile.web.WebActivity;

import java.util.ArrayList;

public class LegalPrivacyActivity extends YinzMenuActivity implements AdapterView.OnItemClickListener 
{
	ListView listView;
	LegalPrivacyAdapter adapter;
	ArrayList<LegalPrivacyDao> privacyDao = new ArrayList<LegalPrivacyDao>();
	ArrayList<String> title_list = new ArrayList<String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		DLog.v("Calling onCreate() in SettingsActivity");
		CustomTask mCtask = new CustomTask();
		mCtask.execute((Void[]) null);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void populateTitlebar() 
	{
		super.populateTitlebar();
		setTitle("Legal & Privacy");	
	}
	
	@Override
	protected void populateViews() 
	{
		setContentView(R.layout.amex_legalprivacy_activity);
		
		listView = (ListView) findViewById(R.id.list_faq);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) 
	{
		// Prefers android_url when it is non-empty and otherwise uses url. For example,
		// android_url "" with url "terms.pdf" picks "terms.pdf".
		LegalPrivacyDao item = privacyDao.get(position);
		if(item!=null)
		{	
			String url = "";
			if(item.android_url.length()>0) url = item.android_url;
			else url = item.url;
					
			// Only non-header entries (isHeader 0) with a non-empty URL start WebActivity.
			if(item.isHeader==0&&url.length()>0)
			{
		    	Intent web = new Intent(this,WebActivity.class);
				web.putExtra("Web activity extra title", privacyDao.get(position).title);
				web.putExtra("Web Activity extra overview mode", true);
				web.putExtra("Web Activity extra wide viewport", true);
				// URLs ending in pdf, doc or docx go through an online document viewer so
				// WebActivity can show them as a page. The check is case-sensitive and applies to
				// the whole URL, so "a.PDF" or "a.pdf?v=2" load directly.
				if(url.endsWith("pdf")||url.endsWith("doc")||url.endsWith("docx"))
					web.putExtra("Web activity extra url", "https://docs.google.com/gview?embedded=true&url="+url);
				else
		    	web.putExtra("Web activity extra url", url);
				startActivity(web);
			}
		}	
	}
	
	private class CustomTask extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected Void doInBackground(Void... param) 
		{
			// title_list is read from the static LegalPrivacyDao.Title after parseLegal returns.
			privacyDao = LegalPrivacyDao.parseLegal(getResources().getString(R.string.amex_settings_config_url));
			title_list = LegalPrivacyDao.Title;
			return null;
		}
		
		protected void onPostExecute(final Void unused)
		{
				adapter = new LegalPrivacyAdapter(LegalPrivacyActivity.this, R.id.list_payment, privacyDao);
				listView.setAdapter(adapter);	
		}	
	}
}
