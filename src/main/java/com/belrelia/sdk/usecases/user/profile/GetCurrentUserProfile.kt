/*
 * Returns the profile held by UserRepository as it is, or null when nobody is signed in. Other use
 * cases here read the signed-in user through it.
 */
package com.belrelia.sdk.usecases.user.profile

import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.repositories.user.UserRepository
import com.belrelia.sdk.usecases.base.SyncUseCase

class GetCurrentUserProfile(
    private val repository: UserRepository
) : SyncUseCase<GetCurrentUserProfile.Request, GetCurrentUserProfile.Response>() {

    override fun execute(request: Request): Result<Response> = Result(Response(repository.profile))

    class Request
    data class Response(val profile: AXSUserProfile?)
}
