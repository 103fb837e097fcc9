/*
 * Decides whether to ask the user for the covid agreement. It passes ShouldShowCovidAgreement two
 * facts: whether the profile's region supports the prompt, and whether this profile has already
 * accepted.
 */
package com.belrelia.sdk.usecases.user.covid.shouldshow

import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.usecases.base.SyncUseCase
import com.belrelia.sdk.usecases.user.covid.accepted.HasAcceptedCovidAgreementForUser
import com.belrelia.sdk.usecases.user.covid.support.IsCovidPromptSupportedForRegion

class ShouldShowCovidAgreementForUser(
    private val isCovidPromptSupportedForRegion: IsCovidPromptSupportedForRegion,
    private val hasAcceptedCovidAgreement: HasAcceptedCovidAgreementForUser,
    private val shouldShowCovidAgreement: ShouldShowCovidAgreement
) : SyncUseCase<ShouldShowCovidAgreementForUser.Request, ShouldShowCovidAgreement.Response>() {

    /**
     * Both checks always run. A profile with a null region counts as unsupported, because a null
     * regionId is not in the supported list, so show is false whatever was accepted.
     */
    override fun execute(request: Request): Result<ShouldShowCovidAgreement.Response> = shouldShowCovidAgreement(
        ShouldShowCovidAgreement.Request(
            isSupported = isCovidPromptSupportedForRegion(IsCovidPromptSupportedForRegion.Request(request.profile.region)).data.supported,
            hasAccepted = hasAcceptedCovidAgreement(HasAcceptedCovidAgreementForUser.Request(request.profile)).data.accepted,
        )
    )

    data class Request(val profile: AXSUserProfile)
}
