/*
 * Supplies GetAllowedEvents instances, taking both constructor arguments from the Koin scope, so
 * those types must be resolvable there or the lookup throws.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.upcoming.GetAllowedEvents
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetAllowedEventsFactory : Function2<Scope, DefinitionParameters, GetAllowedEvents> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetAllowedEvents =
        GetAllowedEvents(
            scope.get(),
            scope.get(),
        )
}
