/*
 * Builds a new GetHelpUrlForOrder with no dependencies, and does so each time Koin resolves it
 * through ticketsModule.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.GetHelpUrlForOrder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetHelpUrlForOrderFactory : Function2<Scope, DefinitionParameters, GetHelpUrlForOrder> {

    override fun invoke(scope: Scope, params: DefinitionParameters): GetHelpUrlForOrder {
        return GetHelpUrlForOrder()
    }
}
