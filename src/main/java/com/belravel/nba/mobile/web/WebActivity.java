/*
 * Shows a page in a WebView that fills the base menu screen's content area. populateViews reads
 * the title and the URL from the intent. Each is looked up under this screen's key first and,
 * failing that, under the base screen's key. Two boolean extras, both false when absent, turn on
 * overview mode and the wide viewport. JavaScript is enabled.
 */
package com.belravel.nba.mobile.web;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/** A web page (or a document through a viewer page) in the app, below the titlebar. */
public class WebActivity extends YinzMenuActivity {

    public static final String WEB_ACTIVITY_EXTRA_URL = "Web activity extra url";
    public static final String WEB_ACTIVITY_EXTRA_TITLE = "Web activity extra title";
    public static final String WEB_ACTIVITY_EXTRA_OVERVIEW_MODE = "Web Activity extra overview mode";
    public static final String WEB_ACTIVITY_EXTRA_WIDE_VIEWPORT = "Web Activity extra wide viewport";

    protected WebView webView;

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        String title = extra(i, WEB_ACTIVITY_EXTRA_TITLE, YinzMenuActivity.EXTRA_TITLE_PARAM);
        // An absent or empty title leaves the screen's current title in place.
        if (title != null && title.length() > 0) setTitle(title);
        webView = new WebView(this);
        // A plain WebViewClient keeps followed links inside this view instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(i.getBooleanExtra(WEB_ACTIVITY_EXTRA_OVERVIEW_MODE, false));
        webView.getSettings().setUseWideViewPort(i.getBooleanExtra(WEB_ACTIVITY_EXTRA_WIDE_VIEWPORT, false));
        setContentView(webView);
        String url = extra(i, WEB_ACTIVITY_EXTRA_URL, YinzMenuActivity.EXTRA_URL_PARAM);
        // With no URL the view stays blank.
        if (url != null && url.length() > 0) webView.loadUrl(url);
    }

    /** The page's own key, or the base screen's key that some callers hand it under. */
    private static String extra(Intent i, String key, String yinzKey) {
        // Once this screen's key is present it wins, even if its value reads as null; the base key
        // is then not tried.
        return i.hasExtra(key) ? i.getStringExtra(key) : i.getStringExtra(yinzKey);
    }
}
