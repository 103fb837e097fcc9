/*
 * Exposes region links and legal data for an about screen. Both URLs are read once at
 * construction. legalData starts as null and is filled by reload through the view model's scope,
 * and init calls reload once.
 */
package com.belrelia.sdk.ui.content.account.about

import com.belrelia.sdk.models.AXSLegalData
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.usecases.locales.GetCurrentRegion
import com.belrelia.sdk.usecases.locales.GetSupportedLocales

class AccountAboutViewModel(
    getCurrentRegion: GetCurrentRegion,
    private val getSupportedLocales: GetSupportedLocales
) : BaseViewModel() {

    /**
     * Each URL makes its own call to getCurrentRegion.
     */
    val aboutAxsUrl: String = getCurrentRegion(GetCurrentRegion.Request()).data.region.aboutAxsUrl
    val aboutAxsPatentUrl: String = getCurrentRegion(GetCurrentRegion.Request()).data.region.patentsUrl

    val legalData: LoadableLiveData<AXSLegalData?> = LoadableLiveData(null)

    init {
        reload()
    }

    fun reload() {
        legalData.load(scope) {
            // The legals may be null when the locales response has no data.
            getSupportedLocales(GetSupportedLocales.Request())
                .data
                ?.legals
        }
    }

}
