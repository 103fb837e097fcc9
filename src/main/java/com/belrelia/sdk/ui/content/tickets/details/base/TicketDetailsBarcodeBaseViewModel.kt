/*
 * Adds barcode-screen logic to the ticket-details model: livestream availability and start time
 * taken from the loaded order's event, refund eligibility and submission, and OTP state tracking.
 * Every member that reads order or userProfile relies on the base getters' non-null assertions, so
 * loadRequiredData must have returned true first. A successful refund request swaps the cached
 * order for the returned one, so later reads see its new refund status.
 */
package com.belrelia.sdk.ui.content.tickets.details.base

import android.net.Uri
import com.belrelia.sdk.models.AXSRefund
import com.belrelia.sdk.models.AXSRegionData
import com.belrelia.sdk.models.AXSTime
import com.belrelia.sdk.ui.base.utils.AppLiveData
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.ui.data.AXSTicketingStatusUtils
import com.belrelia.sdk.usecases.content.events.GetEventById
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.tickets.FindOrderById
import com.belrelia.sdk.usecases.user.tickets.livestream.GetLivestreamUrl
import com.belrelia.sdk.usecases.user.tickets.refund.RequestRefund

abstract class TicketDetailsBarcodeBaseViewModel(
    orderId: String,
    private val getLivestreamUrl: GetLivestreamUrl,
    private val requestRefund: RequestRefund,
    findOrderById: FindOrderById,
    getCurrentUserProfile: GetCurrentUserProfile,
    getEventById: GetEventById,
) : TicketDetailsBaseViewModel(orderId, findOrderById, getCurrentUserProfile, getEventById) {

    val refundProgress = LoadableLiveData<Unit>(null)

    /**
     * Compared with == false so that only an explicit false demands OTP setup.
     */
    val otpRequired: Boolean
        get() = userProfile.otpSetUp == false

    /**
     * Every state except None carries the id of the order it refers to.
     */
    sealed class OtpState(val orderId: String?) {
        object None : OtpState(null)
        class OtpRequired(orderId: String) : OtpState(orderId)
        class WaitingForTransferOtp(orderId: String) : OtpState(orderId)
        class TransferOtpConfirmed(orderId: String) : OtpState(orderId)
    }

    val otpTarget = AppLiveData<OtpState>(OtpState.None)

    val livestreamUrl: Uri?
        get() = getLivestreamUrl.invoke(GetLivestreamUrl.Request(order)).data?.url

    fun isLivestreamEnabled() = order.event.livestreamEnabled

    val livestreamStartDate: AXSTime
        get() = order.event.doorsOpenedTimeUTC.takeIf { it?.date != null }
            ?: order.event.startDateUTC

    fun isLivestreamStarted() = livestreamStartDate < AXSTime.now

    fun isDateOnly() = order.event.isDateOnly

    val bankAccountRequired: Boolean
        get() = order.region in BANK_ACCOUNT_REQUIRED_REGIONS

    protected var isRefundEnabled = true

    /**
     * An order without a refund has a null status, which is not in the list, so the result is
     * false.
     */
    fun isRefundActivated(): Boolean {
        return order.refund?.status in REFUND_ACTIVATED_STATUSES
                && !AXSTicketingStatusUtils.hasNonRefundedTickets(order)
    }

    fun isTicketOperationsAllowedForAccount(): Boolean {
        return !userProfile.isTempAccount
    }

    fun requestRefund() {
        // refundProgress exposes the loading state, and only a non-null returned order replaces
        // the cached one.
        refundProgress.load(scope) {
            requestRefund.invoke(RequestRefund.Request(order)).data?.order?.let {
                set_order(it)
            }
        }
    }

    companion object {
        private val REFUND_ACTIVATED_STATUSES = listOf(AXSRefund.Status.Pending, AXSRefund.Status.Error)
        private val BANK_ACCOUNT_REQUIRED_REGIONS = listOf(AXSRegionData.US, AXSRegionData.UK, AXSRegionData.CA)
    }
}
