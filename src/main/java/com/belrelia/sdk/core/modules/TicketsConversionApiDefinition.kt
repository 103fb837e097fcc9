/*
 * Koin definition that creates TicketsConversionApi through buildApi with only the constructor
 * reference. It adds none of the type adapters that the listing and order-history definitions
 * register.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.core.buildApi
import com.belrelia.sdk.repositories.impl.user.tickets.conversion.TicketsConversionApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TicketsConversionApiDefinition : (Scope, DefinitionParameters) -> TicketsConversionApi {
    override fun invoke(scope: Scope, params: DefinitionParameters): TicketsConversionApi =
        buildApi(::TicketsConversionApi)
}
