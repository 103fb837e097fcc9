/*
 * Checks a session against the freshly loaded profile and removes the Migration requirement once
 * the account links a flash user of the current region; otherwise the session comes back
 * untouched.
 */
package com.belrelia.sdk.usecases.user.auth

import com.belrelia.sdk.api.models.user.auth.AXSAuthRequirement
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.locales.GetCurrentRegion
import com.belrelia.sdk.usecases.user.profile.LoadUserProfile

/**
 * Once the account links a flash user of the current region, the migration is done.
 */
class UpdateAccountMigrationRequirement(
    private val loadProfile: LoadUserProfile,
    private val getCurrentRegion: GetCurrentRegion
) : AsyncUseCase<UpdateAccountMigrationRequirement.Request, AuthSession>() {

    override suspend fun execute(request: Request): Result<AuthSession> {
        val session = request.session
        val loaded = loadProfile(LoadUserProfile.Request(session.token))
        // A failed profile load stops here and passes the load's error on instead of a session.
        val profile = loaded.data ?: return Result(error = loaded.error)
        val regionId = getCurrentRegion(GetCurrentRegion.Request()).data.region.regionId
        val migrated = profile.linkedFlashUsers.any { it.regionId == regionId }
        // Example: requirements [Migration, Otp] and a linked user with the current region id give
        // a copy holding [Otp].
        return Result(if (migrated) session.copy(requirements = session.requirements - AXSAuthRequirement.Migration) else session)
    }

    data class Request(val session: AuthSession)
}
