/*
 * Saves the covid agreement for one order. It builds the order's agreement key with
 * BuildCovidAgreementKeyForOrder, then hands that key and the order's own region to
 * SaveCovidAgreement. That save's result is returned unchanged.
 */
package com.belrelia.sdk.usecases.user.covid.save

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.usecases.base.SyncUseCase
import com.belrelia.sdk.usecases.user.covid.keys.order.BuildCovidAgreementKeyForOrder

class SaveCovidAgreementForOrder(
    private val buildKey: BuildCovidAgreementKeyForOrder,
    private val saveCovidAgreement: SaveCovidAgreement
) : SyncUseCase<SaveCovidAgreementForOrder.Request, Unit>() {

    /**
     * The key and the region both come from the same order, so an agreement saved here is tied to
     * that order's region.
     */
    override fun execute(request: Request): Result<Unit> = saveCovidAgreement(
        SaveCovidAgreement.Request(
            key = buildKey(BuildCovidAgreementKeyForOrder.Request(request.order)).data.key,
            region = request.order.region,
        )
    )

    data class Request(val order: AXSOrder)
}
