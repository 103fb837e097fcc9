/*
 * Holds one observable flag that starts false and is set true by the preview screen after a
 * successful transfer. clearState sets it back to false.
 */
package com.belrelia.sdk.ui.content.tickets.details.transferred.preview

import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.AppLiveData

internal class PreviewTransferResultViewModel : BaseViewModel() {

    // region Values
    private val isTransferred = AppLiveData(false)
    // endregion

    // region Methods
    fun isTransferred() = isTransferred

    fun clearState() {
        isTransferred.value = false
    }
    // endregion
}
