/*
 * Sends the new password for a user id to the user repository, using the session's full access
 * token rather than its temporary token. The response's data and error are wrapped into the
 * result.
 */
package com.belrelia.sdk.usecases.user.auth

import com.belrelia.sdk.repositories.user.UserRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase

/**
 * Sets the password a sign-in asked to renew (the UpdatePassword requirement).
 */
class SetNewPassword(
    private val repository: UserRepository
) : AsyncUseCase<SetNewPassword.Request, Unit>() {

    override suspend fun execute(request: Request): Result<Unit> {
        val response = repository.setNewPassword(request.userId, request.newPassword, request.session.token).executeAsync()
        return Result(response.data, response.error?.let { Error(it) })
    }

    /**
     * userId is required here; AuthFlow fails the step without calling this when the session has
     * none.
     */
    data class Request(val userId: String, val newPassword: String, val session: AuthSession)
}
