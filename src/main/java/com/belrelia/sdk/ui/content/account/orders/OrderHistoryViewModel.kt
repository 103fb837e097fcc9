/*
 * Loads the signed-in user's order history into [orderHistory] as soon as the model is created,
 * and [reload] runs the same request again through the model's scope.
 */
package com.belrelia.sdk.ui.content.account.orders

import com.belrelia.sdk.models.AXSOrderHistory
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.usecases.user.tickets.GetOrderHistory

/**
 * The signed-in user's orders, as the API answers them.
 */
class OrderHistoryViewModel(private val getOrderHistory: GetOrderHistory) : BaseViewModel() {

    /**
     * Holds nothing (null) until the first load answers.
     */
    val orderHistory = LoadableLiveData<AXSOrderHistory>(null)

    init {
        reload()
    }

    fun reload() {
        orderHistory.load(scope) { getOrderHistory(GetOrderHistory.Request()).data }
    }
}
