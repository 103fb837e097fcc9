package com.belrelia.sdk.ui.content.tickets.details.listed.review

import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.AppLiveData

/**
 * Shared with the host activity: whether the listing under review was taken off sale.
 */
class ReviewListingResultViewModel : BaseViewModel() {

    val isRetracted = AppLiveData(false)

    fun clearState() {
        isRetracted.value = false
    }
}
