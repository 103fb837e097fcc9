package com.belrelia.sdk.ui.content.tickets.details.donations

import com.belrelia.sdk.models.AXSCharity
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.AppLiveData
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.usecases.user.tickets.FindOrderById
import com.belrelia.sdk.usecases.user.tickets.refund.GetDonationsPageUrl
import com.belrelia.sdk.usecases.user.tickets.refund.RequestDonation

/**
 * The donation of an order's refund: the charity picked on the donations page and the request.
 */
internal class DonationsViewModel(
    private val orderId: String,
    private val findOrderById: FindOrderById,
    private val requestDonation: RequestDonation,
    getDonationPageUrl: GetDonationsPageUrl
) : BaseViewModel() {

    val url: String = getDonationPageUrl(GetDonationsPageUrl.Request()).data.url

    val selectedCharity = AppLiveData<AXSCharity?>(null)

    /** Gives the name of the charity once the donation was accepted, null when it failed. */
    val donationProgress = LoadableLiveData<String>(null)

    fun donate() {
        val charity = selectedCharity.value ?: return
        donationProgress.load(scope) {
            findOrderById(FindOrderById.Request(orderId)).data?.order?.let { order ->
                requestDonation(RequestDonation.Request(order, charity)).data?.let { charity.name }
            }
        }
    }
}
