/*
 * Builds the current-style key for a profile from the subject user_ plus the profile id; profile
 * id 7 gives user_7, which the key builder places after the prefix and client id.
 */
package com.belrelia.sdk.usecases.user.covid.keys.user

import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.usecases.base.SyncUseCase
import com.belrelia.sdk.usecases.user.covid.keys.BuildCovidAgreementKey

class BuildCovidAgreementKeyForUser(
    private val buildKey: BuildCovidAgreementKey
) : SyncUseCase<BuildCovidAgreementKeyForUser.Request, BuildCovidAgreementKey.Response>() {

    override fun execute(request: Request): Result<BuildCovidAgreementKey.Response> =
        buildKey(BuildCovidAgreementKey.Request("user_" + request.profile.id))

    data class Request(val profile: AXSUserProfile)
}
