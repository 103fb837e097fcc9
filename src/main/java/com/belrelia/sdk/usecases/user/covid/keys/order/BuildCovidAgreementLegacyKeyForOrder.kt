/*
 * Builds the legacy key for an order from the subject event_ plus the event id, which the legacy
 * builder appends to the prefix without any client id. Example: event 42 gives the prefix plus
 * event_42.
 */
package com.belrelia.sdk.usecases.user.covid.keys.order

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.usecases.base.SyncUseCase
import com.belrelia.sdk.usecases.user.covid.keys.BuildCovidAgreementLegacyKey
import com.belrelia.sdk.usecases.user.covid.keys.BuildCovidAgreementKey

/**
 * An agreement accepted for an order holds for its event.
 */
class BuildCovidAgreementLegacyKeyForOrder(
    private val buildKey: BuildCovidAgreementLegacyKey
) : SyncUseCase<BuildCovidAgreementLegacyKeyForOrder.Request, BuildCovidAgreementKey.Response>() {

    override fun execute(request: Request): Result<BuildCovidAgreementKey.Response> =
        buildKey(BuildCovidAgreementKey.Request("event_" + request.order.event.id))

    data class Request(val order: AXSOrder)
}
