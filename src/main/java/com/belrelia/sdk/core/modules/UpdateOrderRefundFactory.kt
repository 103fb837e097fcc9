package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.refund.UpdateOrderRefund
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds a new UpdateOrderRefund with no dependencies, and does so each time Koin resolves it
 * through ticketsModule.
 */
internal object UpdateOrderRefundFactory : Function2<Scope, DefinitionParameters, UpdateOrderRefund> {

    override fun invoke(scope: Scope, params: DefinitionParameters): UpdateOrderRefund {
        return UpdateOrderRefund()
    }
}
