/*
 * Sends a new password for the signed-in user, using the profile's id and token, and returns the
 * API's data and error. With nobody signed in it returns an empty Result without a call.
 */
package com.belrelia.sdk.usecases.user.profile

import com.belrelia.sdk.repositories.user.UserRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase

/**
 * Changes the signed-in user's password.
 */
class ChangePassword(
    private val repository: UserRepository,
    private val getCurrentUserProfile: GetCurrentUserProfile
) : AsyncUseCase<ChangePassword.Request, Unit>() {

    override suspend fun execute(request: Request): Result<Unit> {
        val profile = getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile ?: return Result()
        val response = repository.changePassword(profile.id, request.newPassword, profile.token).executeAsync()
        return Result(response.data, response.error?.let { Error(it) })
    }

    data class Request(val newPassword: String)
}
