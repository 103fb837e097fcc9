/*
 * Decides whether to ask for the covid agreement on an order. It gathers two facts and passes them
 * to ShouldShowCovidAgreement: whether the order's region supports the prompt, and whether that
 * order's agreement is already accepted.
 */
package com.belrelia.sdk.usecases.user.covid.shouldshow

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.usecases.base.SyncUseCase
import com.belrelia.sdk.usecases.user.covid.accepted.HasAcceptedCovidAgreementForOrder
import com.belrelia.sdk.usecases.user.covid.support.IsCovidPromptSupportedForRegion

class ShouldShowCovidAgreementForOrder(
    private val isCovidPromptSupportedForRegion: IsCovidPromptSupportedForRegion,
    private val hasAcceptedCovidAgreement: HasAcceptedCovidAgreementForOrder,
    private val shouldShowCovidAgreement: ShouldShowCovidAgreement
) : SyncUseCase<ShouldShowCovidAgreementForOrder.Request, ShouldShowCovidAgreement.Response>() {

    /**
     * Both checks run on every call, because both arguments are evaluated before the decision.
     * Supported and not accepted gives show = true; every other pair gives false.
     */
    override fun execute(request: Request): Result<ShouldShowCovidAgreement.Response> = shouldShowCovidAgreement(
        ShouldShowCovidAgreement.Request(
            isSupported = isCovidPromptSupportedForRegion(IsCovidPromptSupportedForRegion.Request(request.order.region)).data.supported,
            hasAccepted = hasAcceptedCovidAgreement(HasAcceptedCovidAgreementForOrder.Request(request.order)).data.accepted,
        )
    )

    data class Request(val order: AXSOrder)
}
