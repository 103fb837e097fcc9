/*
 * Koin definition that builds FindOrderById around the GetCachedOrderHistory resolved from the
 * same scope. The definition parameters are not used.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.FindOrderById
import com.belrelia.sdk.usecases.user.tickets.GetCachedOrderHistory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FindOrderByIdDefinition : (Scope, DefinitionParameters) -> FindOrderById {
    override fun invoke(scope: Scope, params: DefinitionParameters): FindOrderById {
        val cachedHistory = scope.get<GetCachedOrderHistory>()
        return FindOrderById(cachedHistory)
    }
}
