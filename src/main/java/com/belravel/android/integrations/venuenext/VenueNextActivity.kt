/*
 * Hosts a web view that shows the VenueNext web SDK's page for one experience. onCreate builds the
 * view, gives VenueNextIntegration a context wrapper of this activity, then calls showExperience;
 * onDestroy clears that context before the activity goes away. The integration calls back through
 * the listener methods: a new user reloads the page, and a login intent is started as a screen of
 * its own. Other code opens this screen through buildIntent, which puts the type name and any link
 * query into one extra that showExperience reads back.
 */
package com.belravel.android.integrations.venuenext

import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import com.venuenext.vnwebsdk.VenueNextWeb
import com.venuenext.vnwebsdk.models.User
import com.belravel.common.android.util.YCUrl

/**
 * Shows a VenueNext experience, by type or from an incoming deep link, in the VN web SDK for the current
 * VenueNext user; attached to VenueNextIntegration while open.
 */
class VenueNextActivity : AppCompatActivity(), VenueNextIntegration.VNIntegrationListener {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        setContentView(webView)
        VenueNextIntegration.setContext(MutableContextWrapper(this))
        showExperience()
    }

    private fun showExperience() {
        VenueNextWeb.setUser(VenueNextIntegration.user)
        val deepLink: Uri? = intent.getParcelableExtra(EXTRA_DEEPLINK)
        // Order of choice is the deep link's path, then the type extra, then MENU; with no deep
        // link and an extra of "TYPE?id=5", the page for "TYPE?id=5" loads.
        val experience = deepLink?.path ?: intent.getStringExtra(EXTRA_EXPERIENCE_TYPE)
            ?: VenueNextIntegration.VenueNextExperienceType.MENU.name
        webView.loadDataWithBaseURL(null, VenueNextWeb.experiencePage(experience), "text/html", "utf-8", null)
    }

    override fun onDestroy() {
        VenueNextIntegration.clearContext()
        super.onDestroy()
    }

    override fun newVNUserAvailable(user: User?) {
        // The user argument is not read; showExperience takes the user from VenueNextIntegration
        // again.
        showExperience()
    }

    override fun newYCLoginIntentAvailable(ycSSOLoginIntent: Intent?) {
        if (ycSSOLoginIntent != null) startActivity(ycSSOLoginIntent)
    }

    companion object {
        const val EXTRA_DEEPLINK = "VenueNext Deeplink data"
        const val EXTRA_EXPERIENCE_TYPE = "VenueNext experience type"

        @JvmStatic
        fun buildIntent(context: Context, ycUrl: YCUrl, typeName: String): Intent {
            // With typeName "TYPE" and query "id=5" this gives "TYPE?id=5"; an empty query leaves
            // just "TYPE".
            val experience = if (ycUrl.getQuery().isEmpty()) typeName else typeName + "?" + ycUrl.getQuery()
            return Intent(context, VenueNextActivity::class.java).putExtra(EXTRA_EXPERIENCE_TYPE, experience)
        }
    }
}
