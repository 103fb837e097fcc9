package com.belrelia.sdk.usecases.user.auth.response

import com.belrelia.sdk.api.models.user.auth.AXSSignInError
import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * An answer with the failed status gives an error and no requirements.
 */
class ProcessAuthFailedStatus : SyncUseCase<ProcessAuthFailedStatus.Request, AddMfaRequirements.Response>() {

    override fun execute(request: Request): Result<AddMfaRequirements.Response> =
        Result(error = Error(AXSSignInError().apply { parse(MESSAGE, CODE_FAILED) }))

    class Request

    private companion object {
        const val MESSAGE = "Sign-in failed"
        const val CODE_FAILED = 403
    }
}
