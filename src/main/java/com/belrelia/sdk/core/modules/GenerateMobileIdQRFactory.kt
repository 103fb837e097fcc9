/*
 * Koin definition lambda that builds the mobile ID QR use case from the COVID agreement check and
 * the BarcodeRepository, both resolved from the calling scope.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.repositories.barcode.BarcodeRepository
import com.belrelia.sdk.usecases.user.covid.shouldshow.ShouldShowCovidAgreementForOrder
import com.belrelia.sdk.usecases.user.tickets.mobileid.GenerateMobileIdQR
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin's get throws if either type has no definition reachable from this scope.
 */
internal val mobileIdGenerateMobileIdQR: Scope.(DefinitionParameters) -> GenerateMobileIdQR = {
  GenerateMobileIdQR(
    get<ShouldShowCovidAgreementForOrder>(),
    get<BarcodeRepository>(),
  )
}
