/*
 * Supplies Koin with StoreOrderHistory, wired to the TicketsRepository taken from the scope that
 * resolves it.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.user.tickets.StoreOrderHistory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StoreOrderHistoryFactory : Function2<Scope, DefinitionParameters, StoreOrderHistory> {

    override fun invoke(scope: Scope, params: DefinitionParameters): StoreOrderHistory {
        // scope.get throws when no TicketsRepository definition can be resolved, so creating this
        // use case fails in that case.
        return StoreOrderHistory(scope.get<TicketsRepository>())
    }
}
