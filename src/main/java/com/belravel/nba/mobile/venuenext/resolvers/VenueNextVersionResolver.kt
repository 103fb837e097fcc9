/*
 * Turns a YC URL into an Intent for VenueNextActivity with the VN_VERSION experience, registered
 * under the VENUE_NEXT_VERSION feature.
 */
package com.belravel.nba.mobile.venuenext.resolvers

import android.content.Context
import android.content.Intent
import com.belravel.common.android.util.AbstractYcUrlResolver
import com.belravel.common.android.util.YCUrl
import com.belravel.android.integrations.venuenext.VenueNextActivity
import com.belravel.android.integrations.venuenext.VenueNextIntegration

class VenueNextVersionResolver : AbstractYcUrlResolver() {

    /**
     * Unlike the login resolver, both parameters are non-null here, so an Intent is always
     * returned once parseYCUrl has processed the URL.
     */
    override fun resolve(ycUrl: YCUrl, context: Context): Intent {
        parseYCUrl(ycUrl)
        return VenueNextActivity.buildIntent(context, ycUrl, VenueNextIntegration.VenueNextExperienceType.VN_VERSION.name)
    }

    override fun getFeatures(): Array<String> {
        return arrayOf("VENUE_NEXT_VERSION")
    }
}
