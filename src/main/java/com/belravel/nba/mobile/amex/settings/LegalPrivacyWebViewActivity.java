/*
 * Shows a web page in a WebView under a "Legal & Privacy" title, loading the address passed as the
 * launching intent's "url" extra. onCreate stores that address before calling super.onCreate, and
 * populateViews loads it once the layout is set.
 */
package com.belravel.nba.mobile.amex.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;

public class LegalPrivacyWebViewActivity extends YinzMenuActivity {

	WebView web;
	String url;
	public void onCreate(Bundle savedInstanceState) {
		DLog.v("Calling onCreate() in SettingsActivity");
		// The launching intent must carry extras with a "url" string; getExtras() returning null
		// would throw here.
		url = getIntent().getExtras().getString("url");  
		super.onCreate( savedInstanceState );
	}
	protected void populateTitlebar() {
		super.populateTitlebar();
		setTitle("Legal & Privacy");
	}	

	@SuppressLint("SetJavaScriptEnabled") 
	@Override
	protected void populateViews() {
		setContentView( R.layout.amex_legal_webview);
		web=(WebView)findViewById(R.id.legal_webview);
		
		// JavaScript and plugins are enabled on the WebView before loadUrl, so the page loads with
		// them on.
		web.getSettings().setJavaScriptEnabled(true);
		web.getSettings().setPluginState(WebSettings.PluginState.ON);
		web.loadUrl(url);
	}
}
