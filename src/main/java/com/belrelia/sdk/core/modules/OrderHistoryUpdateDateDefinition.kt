/*
 * Koin definition that builds GetOrderHistoryUpdateDate from the GetCachedOrderHistory resolved in
 * the current scope. FindOrderById and PatchOrderHistory depend on that same type, and the
 * definition parameters go unused.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.GetCachedOrderHistory
import com.belrelia.sdk.usecases.user.tickets.GetOrderHistoryUpdateDate
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OrderHistoryUpdateDateDefinition : (Scope, DefinitionParameters) -> GetOrderHistoryUpdateDate {
    override fun invoke(scope: Scope, params: DefinitionParameters): GetOrderHistoryUpdateDate {
        val cachedHistory = scope.get<GetCachedOrderHistory>()
        return GetOrderHistoryUpdateDate(cachedHistory)
    }
}
