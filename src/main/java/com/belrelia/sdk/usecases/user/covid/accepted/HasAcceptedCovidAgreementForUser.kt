/*
 * Tells whether a user accepted the agreement by building both the current and the legacy key for
 * the profile and asking HasAcceptedCovidAgreement, which checks them against the cache.
 */
package com.belrelia.sdk.usecases.user.covid.accepted

import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.usecases.base.SyncUseCase
import com.belrelia.sdk.usecases.user.covid.keys.user.BuildCovidAgreementKeyForUser
import com.belrelia.sdk.usecases.user.covid.keys.user.BuildCovidAgreementLegacyKeyForUser

class HasAcceptedCovidAgreementForUser(
    private val hasAcceptedCovidAgreement: HasAcceptedCovidAgreement,
    private val buildKey: BuildCovidAgreementKeyForUser,
    private val buildLegacyKey: BuildCovidAgreementLegacyKeyForUser
) : SyncUseCase<HasAcceptedCovidAgreementForUser.Request, HasAcceptedCovidAgreement.Response>() {

    /**
     * Example: profile id 7 and client id app give the prefix plus app_user_7 and the prefix plus
     * user_7; a value under either counts.
     */
    override fun execute(request: Request): Result<HasAcceptedCovidAgreement.Response> = hasAcceptedCovidAgreement(
        HasAcceptedCovidAgreement.Request(
            listOf(
                buildKey(BuildCovidAgreementKeyForUser.Request(request.profile)).data.key,
                buildLegacyKey(BuildCovidAgreementLegacyKeyForUser.Request(request.profile)).data.key,
            )
        )
    )

    data class Request(val profile: AXSUserProfile)
}
