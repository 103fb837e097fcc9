/*
 * Resolves a YC URL into an Intent that opens VenueNextActivity in the LOGIN experience. The enum
 * constant's name is passed as a plain string.
 */
package com.belravel.nba.mobile.venuenext.resolvers

import android.content.Context
import android.content.Intent
import com.belravel.common.android.util.AbstractYcUrlResolver
import com.belravel.common.android.util.YCUrl
import com.belravel.android.integrations.venuenext.VenueNextActivity
import com.belravel.android.integrations.venuenext.VenueNextIntegration

class VenueNextLoginResolver : AbstractYcUrlResolver() {

    /**
     * parseYCUrl runs first, even when the arguments are null. Null is returned unless both
     * context and URL are present, so callers must handle getting no Intent.
     */
    override fun resolve(ycUrl: YCUrl?, context: Context?): Intent? {
        parseYCUrl(ycUrl)
        return if (context != null && ycUrl != null)
            VenueNextActivity.buildIntent(context, ycUrl, VenueNextIntegration.VenueNextExperienceType.LOGIN.name)
        else
            null
    }

    override fun getFeatures(): Array<String> {
        return arrayOf("VENUE_NEXT_LOGIN")
    }
}
