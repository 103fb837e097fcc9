package com.belrelia.sdk.usecases.user.flash

import com.belrelia.sdk.models.AXSFlashUser
import com.belrelia.sdk.repositories.user.UserRepository
import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * The linked flash user of a member id; no data when the user links none.
 */
class GetFlashUserByMemberId(
    private val repository: UserRepository
) : SyncUseCase<GetFlashUserByMemberId.Request, GetFlashUserByMemberId.Response>() {

    override fun execute(request: Request): Result<Response> =
        Result(repository.linkedFlashUsers.find { it.memberId == request.memberId }?.let(::Response))

    data class Request(val memberId: Long)
    data class Response(val user: AXSFlashUser)
}
