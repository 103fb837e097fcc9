/*
 * Puts the refund status on the order itself by copying it with a new AXSRefund built from the
 * status alone. Its tickets are left as they are, and nothing is cached here.
 */
package com.belrelia.sdk.usecases.user.tickets.refund

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSRefund
import com.belrelia.sdk.usecases.base.SyncUseCase

class UpdateOrderRefund : SyncUseCase<UpdateOrderRefund.Request, PatchOrderRefund.Response>() {

    override fun execute(request: Request): Result<PatchOrderRefund.Response> =
        Result(PatchOrderRefund.Response(request.order.copy(refund = AXSRefund(request.status))))

    data class Request(val order: AXSOrder, val status: AXSRefund.Status)
}
