/*
 * Builds a new GetMostImportantRefund with no dependencies. ticketsModule registers it as a
 * factory, so no instance is shared between callers.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.refund.GetMostImportantRefund
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetMostImportantRefundFactory : Function2<Scope, DefinitionParameters, GetMostImportantRefund> {

    override fun invoke(scope: Scope, params: DefinitionParameters): GetMostImportantRefund {
        return GetMostImportantRefund()
    }
}
