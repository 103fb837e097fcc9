package com.belrelia.sdk.managers.user.tickets.refund

import com.belrelia.sdk.usecases.user.tickets.IsOrderAllowedForOperations
import com.belrelia.sdk.usecases.user.tickets.refund.GetOrderStatus
import com.belrelia.sdk.usecases.user.tickets.refund.IsDonateAvailable
import com.belrelia.sdk.usecases.user.tickets.refund.IsRefundAvailable
import com.belrelia.sdk.usecases.user.tickets.refund.IsRefundDeadlineSupported
import com.belrelia.sdk.usecases.user.tickets.refund.RequestRefund

/**
 * The refund side of an order for the ticket screens: asking a refund, the order's refund status and which of
 * refund, donation and ticket operations the order allows.
 */
class TicketsRefundManager(
    val requestRefund: RequestRefund,
    val getOrderStatus: GetOrderStatus,
    val isRefundAvailable: IsRefundAvailable,
    val isDonateAvailable: IsDonateAvailable,
    val isRefundDeadlineSupported: IsRefundDeadlineSupported,
    val isOrderAllowedForOperations: IsOrderAllowedForOperations,
)
