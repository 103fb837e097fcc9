/*
 * Koin definition that builds PatchOrderHistory from two dependencies resolved in the current
 * scope. GetCachedOrderHistory and StoreOrderHistory are passed to the constructor in that order,
 * and the definition parameters are not used.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.GetCachedOrderHistory
import com.belrelia.sdk.usecases.user.tickets.PatchOrderHistory
import com.belrelia.sdk.usecases.user.tickets.StoreOrderHistory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PatchOrderHistoryDefinition : (Scope, DefinitionParameters) -> PatchOrderHistory {
    override fun invoke(scope: Scope, params: DefinitionParameters): PatchOrderHistory {
        val cachedHistory = scope.get<GetCachedOrderHistory>()
        val storeHistory = scope.get<StoreOrderHistory>()
        return PatchOrderHistory(cachedHistory, storeHistory)
    }
}
