package com.belrelia.sdk.usecases.user.auth.response

import com.belrelia.sdk.api.models.user.auth.AXSAuthRequirement
import com.belrelia.sdk.api.models.user.auth.AXSSignInResponse
import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * A signed-in account still owes a marketing consent answer, a new password or a verified email
 * when the answer says so.
 */
class ProcessAuthSuccessStatus(
    private val addMfaRequirements: AddMfaRequirements
) : SyncUseCase<ProcessAuthSuccessStatus.Request, AddMfaRequirements.Response>() {

    override fun execute(request: Request): Result<AddMfaRequirements.Response> {
        val response = request.response
        val requirements = listOfNotNull(
            AXSAuthRequirement.MarketingConsent.takeIf { response.consent == null },
            AXSAuthRequirement.UpdatePassword.takeIf { response.stalePassword == true },
            AXSAuthRequirement.VerifyEmail.takeIf { response.emailVerified == false },
        )
        return addMfaRequirements(AddMfaRequirements.Request(response, requirements))
    }

    data class Request(val response: AXSSignInResponse)
}
