package com.belrelia.sdk.ui.base.data.models

import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.models.AXSOrderHistory
import com.belrelia.sdk.ui.base.data.DataLoader
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.LoadableLiveData

/**
 * The screens' shared view of the user's order history, loaded through the [DataLoader].
 */
class AppViewModel(
    private val dataLoader: DataLoader,
    private val axssdk: AXSSDK
) : BaseViewModel() {

    val orderHistoryTask: LoadableLiveData<AXSOrderHistory> get() = dataLoader.getOrderHistoryTask()

    val orderHistory: AXSOrderHistory? get() = dataLoader.getOrderHistory()

    /**
     * Reloads the order history: [allowCache] takes the cached history when there is one,
     * [force] restarts a running load, [ignoreCache] makes the server skip its cache.
     */
    fun reloadOrderHistory(allowCache: Boolean = false, force: Boolean = false, ignoreCache: Boolean = false) {
        dataLoader.reloadOrderHistory(allowCache, force, ignoreCache)
    }

    fun cancelAll() {
        dataLoader.cancelAll()
    }
}
