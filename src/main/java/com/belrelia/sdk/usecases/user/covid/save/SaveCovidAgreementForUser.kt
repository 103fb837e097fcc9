/*
 * Saves the covid agreement for a user profile. It builds the profile's agreement key with
 * BuildCovidAgreementKeyForUser, then hands that key and the profile's region to
 * SaveCovidAgreement. That save's result is returned unchanged.
 */
package com.belrelia.sdk.usecases.user.covid.save

import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.usecases.base.SyncUseCase
import com.belrelia.sdk.usecases.user.covid.keys.user.BuildCovidAgreementKeyForUser

class SaveCovidAgreementForUser(
    private val buildKey: BuildCovidAgreementKeyForUser,
    private val saveCovidAgreement: SaveCovidAgreement
) : SyncUseCase<SaveCovidAgreementForUser.Request, Unit>() {

    /**
     * The key and the region both come from the same profile.
     */
    override fun execute(request: Request): Result<Unit> = saveCovidAgreement(
        SaveCovidAgreement.Request(
            key = buildKey(BuildCovidAgreementKeyForUser.Request(request.profile)).data.key,
            region = request.profile.region,
        )
    )

    data class Request(val profile: AXSUserProfile)
}
