/*
 * Produces GetMostActualEvent by fetching its single constructor dependency from the Koin scope,
 * and the caller's definition parameters play no part.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.upcoming.GetMostActualEvent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetMostActualEventFactory : Function2<Scope, DefinitionParameters, GetMostActualEvent> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetMostActualEvent =
        GetMostActualEvent(
            scope.get(),
        )
}
