/*
 * Gives true only when the session still lists the Migration requirement and the current region
 * supports flash accounts. Either one being false gives false.
 */
package com.belrelia.sdk.usecases.user.auth

import com.belrelia.sdk.api.models.user.auth.AXSAuthRequirement
import com.belrelia.sdk.usecases.base.SyncUseCase
import com.belrelia.sdk.usecases.locales.IsFlashSupportedForCurrentRegion

/**
 * A migration is only offered where the region has mobile-id (flash) accounts.
 */
class IsUserMigrationRequired(
    private val isFlashSupportedForCurrentRegion: IsFlashSupportedForCurrentRegion
) : SyncUseCase<IsUserMigrationRequired.Request, Boolean>() {

    /**
     * The region is checked only when Migration is present, since && stops at the first false.
     */
    override fun execute(request: Request): Result<Boolean> = Result(
        AXSAuthRequirement.Migration in request.session.requirements &&
            isFlashSupportedForCurrentRegion(IsFlashSupportedForCurrentRegion.Request()).data
    )

    data class Request(val session: AuthSession)
}
