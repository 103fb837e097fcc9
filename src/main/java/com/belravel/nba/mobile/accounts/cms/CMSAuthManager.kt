/*
 * Builds the intents that start CMSAuthActivity and the URL that activity opens in the browser.
 * cmsLogout and cmsAdvancedSettingsIntent differ in the EXTRA_AUTH_LOGIN_FLOW flag they set, and
 * buildCMSUrl reads that flag back to pick the login or logout path. The query carries a redirect
 * URL made from the app's own scheme so the browser returns into the app, the tenant id, and an
 * optional permission name.
 */
package com.belravel.nba.mobile.accounts.cms

import android.content.Context
import android.content.Intent

import com.lucidappeal.appmold.R
import com.belravel.common.android.network.ConnectionFactory

object CMSAuthManager {
    private const val CMS_LOGIN_HOST = "://action/CMS_TOKEN_CALLBACK"
    private const val CMS_LOGIN_PATH = "/admin/login/token"
    private const val CMS_LOGOUT_PATH = "/admin/logout"

    enum class AdvancedSettingsType {
        STANDARD,
        SUPERUSER,
        APPLE_REVIEW
    }

    fun cmsLogout(context: Context): Intent {
        val intent = Intent(context, CMSAuthActivity::class.java)
        intent.putExtra(CMSAuthActivity.EXTRA_AUTH_LOGIN_FLOW, false)
        return intent
    }

    /**
     * A null context yields null; the feature intent is optional and, when given, is launched
     * after a successful redirect.
     */
    fun cmsAdvancedSettingsIntent(context: Context?, feature: Intent?): Intent? {
        if (context != null) {
            val intent = Intent(context, CMSAuthActivity::class.java)
            intent.putExtra(CMSAuthActivity.EXTRA_AUTH_LOGIN_FLOW, true)
            intent.putExtra(CMSAuthActivity.EXTRA_PERMISSION_TO_CHECK, "can_view_advanced_settings")
            if (feature != null) {
                intent.putExtra(CMSAuthActivity.EXTRA_FEATURE_INTENT, feature)
            }
            return intent
        }
        return null
    }

    fun buildCMSUrl(context: Context, intent: Intent): String{
        val queryParameters = HashMap<String,String>()
        queryParameters["redirectUrl"] = "${context.getString(R.string.cms_redirect_url_scheme)}${CMS_LOGIN_HOST}"
        queryParameters["tenantToCheck"] = context.getString(R.string.cms_tenant_id)
        // Only the advanced-settings flow sets this extra, so a logout URL has no
        // permissionToCheck parameter.
        if (intent.hasExtra(CMSAuthActivity.EXTRA_PERMISSION_TO_CHECK)) {
            val permissionToCheck = intent.getStringExtra(CMSAuthActivity.EXTRA_PERMISSION_TO_CHECK)!!
            queryParameters["permissionToCheck"] = permissionToCheck
        }

        // A missing flag reads as false, so the URL is cms_auth_url plus /admin/logout unless the
        // login flow was requested.
        return ConnectionFactory.addQueryParameters(context.getString(R.string.cms_auth_url) + if(intent.getBooleanExtra(CMSAuthActivity.EXTRA_AUTH_LOGIN_FLOW,false)) CMS_LOGIN_PATH else CMS_LOGOUT_PATH, queryParameters)
    }
}
