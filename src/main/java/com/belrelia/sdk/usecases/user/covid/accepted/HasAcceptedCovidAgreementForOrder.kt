/*
 * Tells whether the agreement was accepted for an order's event by building both the current and
 * the legacy key and asking HasAcceptedCovidAgreement, which checks them against the cache.
 */
package com.belrelia.sdk.usecases.user.covid.accepted

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.usecases.base.SyncUseCase
import com.belrelia.sdk.usecases.user.covid.keys.order.BuildCovidAgreementKeyForOrder
import com.belrelia.sdk.usecases.user.covid.keys.order.BuildCovidAgreementLegacyKeyForOrder

class HasAcceptedCovidAgreementForOrder(
    private val hasAcceptedCovidAgreement: HasAcceptedCovidAgreement,
    private val buildKey: BuildCovidAgreementKeyForOrder,
    private val buildLegacyKey: BuildCovidAgreementLegacyKeyForOrder
) : SyncUseCase<HasAcceptedCovidAgreementForOrder.Request, HasAcceptedCovidAgreement.Response>() {

    /**
     * Example: for event id 42 and client id app, the keys are the prefix plus app_event_42 and
     * the prefix plus event_42; a value under either counts.
     */
    override fun execute(request: Request): Result<HasAcceptedCovidAgreement.Response> = hasAcceptedCovidAgreement(
        HasAcceptedCovidAgreement.Request(
            listOf(
                buildKey(BuildCovidAgreementKeyForOrder.Request(request.order)).data.key,
                buildLegacyKey(BuildCovidAgreementLegacyKeyForOrder.Request(request.order)).data.key,
            )
        )
    )

    data class Request(val order: AXSOrder)
}
