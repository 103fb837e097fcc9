package com.belrelia.sdk.ui.content.tickets.details.donations

import android.webkit.JavascriptInterface
import com.belrelia.sdk.models.AXSCharity

/**
 * Called by the donations page's scripts (on a background thread) when the user picks a charity.
 */
internal class DonationsJavascriptInterface(private val fragment: DonationsFragment) {

    @JavascriptInterface
    fun selectCharity(id: String, name: String) {
        fragment.model.selectedCharity.postValue(AXSCharity(id, name))
    }
}
