/*
 * Supplies Koin with GetCachedOrderHistory, wired to the TicketsRepository taken from the scope
 * that resolves it.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.user.tickets.GetCachedOrderHistory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetCachedOrderHistoryFactory : Function2<Scope, DefinitionParameters, GetCachedOrderHistory> {

    override fun invoke(scope: Scope, params: DefinitionParameters): GetCachedOrderHistory {
        // scope.get throws when no TicketsRepository definition can be resolved, so creating this
        // use case fails in that case.
        return GetCachedOrderHistory(scope.get<TicketsRepository>())
    }
}
