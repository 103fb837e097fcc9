package com.belrelia.sdk.ui.base.data

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSOrderHistory
import com.belrelia.sdk.ui.base.utils.LoadableLiveData

/**
 * Loads and keeps the signed-in user's data shared by the screens: order history, profile and
 * verification status.
 */
interface DataLoader {
    fun getVerificationStatus(): Boolean?
    fun getOrderHistoryTask(): LoadableLiveData<AXSOrderHistory>
    fun getUserProfileTask(): LoadableLiveData<Unit>
    fun getUserVerificationStatusTask(): LoadableLiveData<Unit>
    fun isOrderHistoryLoading(): Boolean
    fun reloadOrderHistory(allowCache: Boolean, forceReload: Boolean, ignoreCache: Boolean)
    fun reloadUserProfile()
    fun getOrderHistory(): AXSOrderHistory?
    fun getUpcomingEvent(): AXSOrder?
    fun checkUserVerificationStatus(): Boolean
    fun signOut()
    fun cancelAll()
}
