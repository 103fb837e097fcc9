/*
 * Builds a new IsRefundAvailable with no dependencies, and does so each time Koin resolves it
 * through ticketsModule.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.refund.IsRefundAvailable
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IsRefundAvailableFactory : Function2<Scope, DefinitionParameters, IsRefundAvailable> {

    override fun invoke(scope: Scope, params: DefinitionParameters): IsRefundAvailable {
        return IsRefundAvailable()
    }
}
