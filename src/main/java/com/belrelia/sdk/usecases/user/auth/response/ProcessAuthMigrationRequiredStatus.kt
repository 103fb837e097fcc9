/*
 * Builds the requirements for an account that must migrate and lets AddMfaRequirements append Otp
 * when needed.
 */
package com.belrelia.sdk.usecases.user.auth.response

import com.belrelia.sdk.api.models.user.auth.AXSAuthRequirement
import com.belrelia.sdk.api.models.user.auth.AXSSignInResponse
import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * An account to migrate is offered the migration, and a correct email when the answer has none.
 */
class ProcessAuthMigrationRequiredStatus(
    private val addMfaRequirements: AddMfaRequirements
) : SyncUseCase<ProcessAuthMigrationRequiredStatus.Request, AddMfaRequirements.Response>() {

    override fun execute(request: Request): Result<AddMfaRequirements.Response> {
        // Migration always comes first; listOfNotNull drops CorrectEmail unless the email is null
        // or empty. Example: an empty email and an MFA token give [Migration, CorrectEmail, Otp].
        val requirements = listOfNotNull(
            AXSAuthRequirement.Migration,
            AXSAuthRequirement.CorrectEmail.takeIf { request.response.email.isNullOrEmpty() },
        )
        return addMfaRequirements(AddMfaRequirements.Request(request.response, requirements))
    }

    data class Request(val response: AXSSignInResponse)
}
