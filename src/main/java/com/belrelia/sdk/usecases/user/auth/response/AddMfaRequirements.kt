/*
 * Appends the Otp requirement after the given ones when the answer's OAuth part has an MFA token,
 * keeping the given requirements and their order.
 */
package com.belrelia.sdk.usecases.user.auth.response

import com.belrelia.sdk.api.models.user.auth.AXSAuthRequirement
import com.belrelia.sdk.api.models.user.auth.AXSSignInResponse
import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * An answer that asks for a second factor (an MFA token) adds the one-time-password requirement.
 */
class AddMfaRequirements : SyncUseCase<AddMfaRequirements.Request, AddMfaRequirements.Response>() {

    override fun execute(request: Request): Result<Response> {
        val mfa = if (request.response.oauth.mfaToken != null) listOf(AXSAuthRequirement.Otp) else emptyList()
        // Example: [Migration] with an MFA token gives [Migration, Otp]; without one, the list
        // comes back as is.
        return Result(Response(request.requirements + mfa))
    }

    data class Request(val response: AXSSignInResponse, val requirements: List<AXSAuthRequirement>)
    data class Response(val requirements: List<AXSAuthRequirement>)
}
