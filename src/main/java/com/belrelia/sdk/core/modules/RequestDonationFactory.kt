/*
 * Supplies Koin with RequestDonation, giving it the current-profile use case, the refund patcher
 * and the tickets repository from the scope.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.tickets.refund.PatchOrderRefund
import com.belrelia.sdk.usecases.user.tickets.refund.RequestDonation
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RequestDonationFactory : Function2<Scope, DefinitionParameters, RequestDonation> {

    override fun invoke(scope: Scope, params: DefinitionParameters): RequestDonation {
        // A fresh PatchOrderRefund is built here on each resolution, which in turn pulls in new
        // UpdateOrderRefund, UpdateTicketsRefund and PatchOrderHistory instances.
        return RequestDonation(
            scope.get<GetCurrentUserProfile>(),
            scope.get<PatchOrderRefund>(),
            scope.get<TicketsRepository>()
        )
    }
}
