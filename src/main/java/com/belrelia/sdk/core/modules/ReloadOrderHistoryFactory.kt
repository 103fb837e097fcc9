/*
 * Builds ReloadOrderHistory, which needs six collaborators, all obtained through scope.get() with
 * types inferred per constructor slot, so each must be registered where this scope can reach it.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.ReloadOrderHistory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReloadOrderHistoryFactory : Function2<Scope, DefinitionParameters, ReloadOrderHistory> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReloadOrderHistory =
        ReloadOrderHistory(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
