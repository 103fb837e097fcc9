/*
 * Returns a copy of the session without the given requirement. List minus drops only the first
 * occurrence, and a requirement not present leaves the list as it was.
 */
package com.belrelia.sdk.usecases.user.auth

import com.belrelia.sdk.api.models.user.auth.AXSAuthRequirement
import com.belrelia.sdk.usecases.base.SyncUseCase

class RemoveRequirement : SyncUseCase<RemoveRequirement.Request, AuthSession>() {

    override fun execute(request: Request): Result<AuthSession> =
        Result(request.session.copy(requirements = request.session.requirements - request.requirement))

    data class Request(val session: AuthSession, val requirement: AXSAuthRequirement)
}
