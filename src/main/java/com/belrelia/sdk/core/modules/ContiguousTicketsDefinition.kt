/*
 * Koin definition that builds a new GetContiguousTickets with no arguments and ignores both the
 * scope and the definition parameters.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.GetContiguousTickets
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContiguousTicketsDefinition : (Scope, DefinitionParameters) -> GetContiguousTickets {
    override fun invoke(scope: Scope, params: DefinitionParameters): GetContiguousTickets =
        GetContiguousTickets()
}
