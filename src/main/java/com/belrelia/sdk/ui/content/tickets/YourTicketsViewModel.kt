/*
 * Gives the tickets screens the user's email, the region's patents URL and legal text, each read
 * through an injected use case.
 */
package com.belrelia.sdk.ui.content.tickets

import com.belrelia.sdk.models.AXSLegalData
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.getIO
import com.belrelia.sdk.usecases.locales.GetCurrentRegion
import com.belrelia.sdk.usecases.locales.GetSupportedLocales
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile

import kotlinx.coroutines.withContext

internal class YourTicketsViewModel(
    private val getCurrentUserProfile: GetCurrentUserProfile,
    getCurrentRegion: GetCurrentRegion,
    private val getSupportedLocales: GetSupportedLocales,
) : BaseViewModel() {

    var askedForAuth = false

    /**
     * This is read once when the view model is built, and the !! throws if the region request
     * returns no data.
     */
    val patentsUrl = getCurrentRegion.invoke(GetCurrentRegion.Request()).data!!.region.patentsUrl

    fun getUserEmail(): String = getCurrentUserProfile.invoke(GetCurrentUserProfile.Request()).data!!.profile!!.email

    /**
     * The selector picks one string from the legal data. The result is null when the locales
     * request or its legals are missing, or when the selector returns null.
     */
    suspend fun loadLegal(selector: (AXSLegalData) -> String?): String? = withContext(getIO()) {
        getSupportedLocales.invoke(GetSupportedLocales.Request()).data?.legals?.let(selector)
    }
}
