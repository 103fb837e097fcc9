/*
 * Holds a revoke flag that ReviewTransferFragment sets to true after a successful recall, and that
 * clearState resets to false.
 */
package com.belrelia.sdk.ui.content.tickets.details.transferred.review

import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.AppLiveData

internal class ReviewTransferResultViewModel : BaseViewModel() {

    val isRevoked = AppLiveData(false)

    fun clearState() {
        isRevoked.value = false
    }
}
