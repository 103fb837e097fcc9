/*
 * Returns a fresh GetEventConfigId on every call, and because its constructor takes no arguments,
 * neither the scope nor the parameters are consulted.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.livestream.GetEventConfigId
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetEventConfigIdFactory : Function2<Scope, DefinitionParameters, GetEventConfigId> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetEventConfigId =
        GetEventConfigId()
}
