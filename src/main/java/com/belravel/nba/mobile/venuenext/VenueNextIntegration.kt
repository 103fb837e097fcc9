/*
 * Initializes the VenueNext web SDK with organization and team instance names read from string
 * resources. It also enumerates the experience types that can be requested.
 */
package com.belravel.nba.mobile.venuenext

import android.content.Context
import com.venuenext.vnwebsdk.VenueNextWeb
import com.belravel.nba.mobileapp.R

object VenueNextIntegration {

    private const val TAG = "VenueNext"

    /**
     * Set to true by initVenueNext right after the SDK initialize call. No code here resets it.
     */
    var initialized = false

    fun initVenueNext(context: Context) {
        VenueNextWeb.initialize(context.resources.getString(R.string.vn_organization_name), context.resources.getString(R.string.vn_team_instance_name))
        initialized = true
        VenueNextWeb.setPrivateKeyAssetName("_pkcs8_private_key.pem")
    }

    enum class VenueNextExperienceType {
        PRODUCT,
        WALLET,
        ORDER,
        MENU,
        LOGIN,
        VN_VERSION
    }

}
