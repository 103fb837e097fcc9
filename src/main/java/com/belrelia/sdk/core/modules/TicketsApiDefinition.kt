/*
 * Koin definition that creates TicketsApi through buildApi. Unlike the listing and order-history
 * definitions, it passes no configuration block and registers no type adapters.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.core.buildApi
import com.belrelia.sdk.repositories.impl.user.tickets.TicketsApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TicketsApiDefinition : (Scope, DefinitionParameters) -> TicketsApi {
    override fun invoke(scope: Scope, params: DefinitionParameters): TicketsApi =
        buildApi(::TicketsApi)
}
