/*
 * Sets a first password through the repository, using the signed-in user's id and token.
 */
package com.belrelia.sdk.usecases.user.profile

import com.belrelia.sdk.repositories.user.UserRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase

/**
 * Gives a password to a signed-in account that has none (one made by a partner sign-in).
 */
class CreateNewPassword(
    private val repository: UserRepository,
    private val getCurrentUserProfile: GetCurrentUserProfile
) : AsyncUseCase<CreateNewPassword.Request, Unit>() {

    override suspend fun execute(request: Request): Result<Unit> {
        val profile = getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile ?: return Result()
        val response = repository.setNewPassword(profile.id, request.newPassword, profile.token).executeAsync()
        // Only on success is the stored profile replaced by a copy marked hasPassword = true, so
        // later profile reads see the change. A failure leaves the stored profile untouched.
        if (response.error == null) repository.profile = profile.copy(hasPassword = true)
        return Result(response.data, response.error?.let { Error(it) })
    }

    data class Request(val newPassword: String)
}
