/*
 * Supplies Koin with GetDonationsPageUrl, wired to the TicketsRepository taken from the scope that
 * resolves it.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.user.tickets.refund.GetDonationsPageUrl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetDonationsPageUrlFactory : Function2<Scope, DefinitionParameters, GetDonationsPageUrl> {

    override fun invoke(scope: Scope, params: DefinitionParameters): GetDonationsPageUrl {
        // scope.get throws when no TicketsRepository definition can be resolved, so creating this
        // use case fails in that case.
        return GetDonationsPageUrl(scope.get<TicketsRepository>())
    }
}
