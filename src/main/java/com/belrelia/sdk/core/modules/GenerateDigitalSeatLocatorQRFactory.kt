/*
 * Koin definition lambda that builds the digital seat locator QR use case from the
 * BarcodeRepository resolved in the calling scope; its definition parameters go unused.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.repositories.barcode.BarcodeRepository
import com.belrelia.sdk.usecases.user.tickets.mobileid.GenerateDigitalSeatLocatorQR
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val mobileIdGenerateDigitalSeatLocatorQR: Scope.(DefinitionParameters) -> GenerateDigitalSeatLocatorQR = {
  GenerateDigitalSeatLocatorQR(get<BarcodeRepository>())
}
