/*
 * Creates a new GetEventStartTime per invocation with its no-argument constructor, leaving the
 * Koin scope and definition parameters it receives unused.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.upcoming.GetEventStartTime
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetEventStartTimeFactory : Function2<Scope, DefinitionParameters, GetEventStartTime> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetEventStartTime =
        GetEventStartTime()
}
