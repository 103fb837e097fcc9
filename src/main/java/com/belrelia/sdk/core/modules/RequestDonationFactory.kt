package com.belrelia.sdk.core.modules

import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.tickets.refund.PatchOrderRefund
import com.belrelia.sdk.usecases.user.tickets.refund.RequestDonation
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RequestDonationFactory : Function2<Scope, DefinitionParameters, RequestDonation> {

    override fun invoke(scope: Scope, params: DefinitionParameters): RequestDonation {
        val param1: GetCurrentUserProfile = scope.get()
        val param2: PatchOrderRefund = scope.get()
        val param3: TicketsRepository = scope.get()
        // Takes the same three dependencies as RequestRefund, in the same order. It gets its own
        // PatchOrderRefund instance because that is a factory.
        return RequestDonation(param1, param2, param3)
    }
}
