/*
 * Reports signed in as soon as UserRepository holds a profile; the token inside it is not checked.
 */
package com.belrelia.sdk.usecases.user.profile

import com.belrelia.sdk.repositories.user.UserRepository
import com.belrelia.sdk.usecases.base.SyncUseCase

class IsUserAuthorized(
    private val repository: UserRepository
) : SyncUseCase<IsUserAuthorized.Request, IsUserAuthorized.Response>() {

    override fun execute(request: Request): Result<Response> = Result(Response(repository.profile != null))

    class Request
    data class Response(val isAuthorized: Boolean)
}
