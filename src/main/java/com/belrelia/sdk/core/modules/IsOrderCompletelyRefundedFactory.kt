/*
 * Builds a new IsOrderCompletelyRefunded with no dependencies. ticketsModule registers it as a
 * factory, so every lookup creates one.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.refund.IsOrderCompletelyRefunded
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IsOrderCompletelyRefundedFactory : Function2<Scope, DefinitionParameters, IsOrderCompletelyRefunded> {

    override fun invoke(scope: Scope, params: DefinitionParameters): IsOrderCompletelyRefunded {
        return IsOrderCompletelyRefunded()
    }
}
