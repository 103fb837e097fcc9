/*
 * Builds a new IsDonateAvailable with no dependencies, and does so each time Koin resolves it
 * through ticketsModule.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.refund.IsDonateAvailable
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IsDonateAvailableFactory : Function2<Scope, DefinitionParameters, IsDonateAvailable> {

    override fun invoke(scope: Scope, params: DefinitionParameters): IsDonateAvailable {
        return IsDonateAvailable()
    }
}
