/*
 * Opens a CMS login or logout page in a Custom Tab and waits for the browser to redirect back into
 * this activity. onCreate keeps an optional feature intent and launch URL, asks CMSAuthManager for
 * the page URL and opens it. A redirect arrives through onNewIntent, which attaches the returned
 * URI to the feature intent, sets RESULT_OK and launches the feature. onResume uses
 * shouldCloseCustomTab to tell the first resume after launch from a return without a redirect,
 * which cancels and finishes.
 */
package com.belravel.nba.mobile.accounts.cms

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import com.lucidappeal.appmold.R
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.common.android.util.YCUrl
import com.belravel.nba.mobile.util.YCUrlResolver

class CMSAuthActivity : YinzMenuActivity() {
    private var featureIntent: Intent? = null
    /**
     * Stays false through the first onResume that follows onCreate, so only a later resume, after
     * the user leaves the tab, can cancel.
     */
    private var shouldCloseCustomTab = false
    private var ycUrl: YCUrl? = null
    private val TAG = "CMSAuthActivity"

    companion object {
        const val EXTRA_PERMISSION_TO_CHECK = "CMS AUTH Permission To Check"
        const val EXTRA_AUTH_LOGIN_FLOW = "CMS AUTH PATH"
        const val EXTRA_FEATURE_INTENT = "CMS AUTH Feature Intent"
        const val EXTRA_FEATURE_LAUNCH_URL = "CMS AUTH SSO Feature url"
        const val EXTRA_CMS_AUTH_RESPONSE = "CMS AUTH RESPONSE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launch URL is only a fallback, used by launchFeature when no feature intent was
        // passed.
        if (intent.hasExtra(EXTRA_FEATURE_LAUNCH_URL)) {
            ycUrl = YCUrl(intent.getStringExtra(EXTRA_FEATURE_LAUNCH_URL))
        }
        if (intent.hasExtra(EXTRA_FEATURE_INTENT)) {
            featureIntent = intent.getParcelableExtra(EXTRA_FEATURE_INTENT)
        }
        // The URL's path and query come from this activity's own extras, chiefly
        // EXTRA_AUTH_LOGIN_FLOW.
        launchUrl(CMSAuthManager.buildCMSUrl(this, intent))
        showSpinner()
    }

    override fun onResume() {
        super.onResume()
        //If we are being notified that we have come back without resolving the login we set the result to false
        if (shouldCloseCustomTab) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        // Arming here, after the check, means the resume right after onCreate never cancels the
        // flow.
        shouldCloseCustomTab = true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val data = intent.data
        if (data != null) {
            Log.d(TAG,"onNewIntent() called $data")
            // With no feature intent the returned URI is dropped, but the result is still
            // RESULT_OK.
            featureIntent?.putExtra(EXTRA_CMS_AUTH_RESPONSE, data)
            setResult(Activity.RESULT_OK)
            launchFeature()
        }
    }

    /**
     * A feature intent wins over the URL, a URL is resolved only when it is a YC link, and the
     * activity finishes in every case.
     */
    private fun launchFeature() {
        val launchIntent = featureIntent
        if (launchIntent != null) {
            startActivity(launchIntent)
        } else if (ycUrl?.isYCLink == true) {
            YCUrlResolver.resolveUrl(ycUrl, this)
        }
        finish()
    }

    override fun getAnalyticsMajorString(): String? {
        return "CMS_LOGIN"
    }

    private fun launchUrl(url: String?) {
        postHideSpinner()
        // A null or empty URL opens no tab, so the activity stays open until a resume or new
        // intent ends it.
        if (!TextUtils.isEmpty(url)) {
            Log.d(TAG,"launchUrl() called with: url = $url")
            val tabsIntent = CustomTabsIntent.Builder()
            tabsIntent.setToolbarColor(ContextCompat.getColor(this,R.color.team_primary))
            tabsIntent.setSecondaryToolbarColor(ContextCompat.getColor(this,R.color.team_primary))
            val customTabsIntent = tabsIntent.build()
            customTabsIntent.launchUrl(this, Uri.parse(url))
        }
    }
}
