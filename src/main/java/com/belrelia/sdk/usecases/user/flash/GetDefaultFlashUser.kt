/*
 * Reads the default flash user straight from UserRepository. The response holds null when none is
 * set, and the request carries no data.
 */
package com.belrelia.sdk.usecases.user.flash

import com.belrelia.sdk.models.AXSFlashUser
import com.belrelia.sdk.repositories.user.UserRepository
import com.belrelia.sdk.usecases.base.SyncUseCase

class GetDefaultFlashUser(
    private val repository: UserRepository
) : SyncUseCase<GetDefaultFlashUser.Request, GetDefaultFlashUser.Response>() {

    override fun execute(request: Request): Result<Response> = Result(Response(repository.defaultFlashUser))

    class Request
    data class Response(val user: AXSFlashUser?)
}
