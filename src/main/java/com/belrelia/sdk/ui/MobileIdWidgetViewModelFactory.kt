/*
 * Koin factory for the mobile ID widget view model; unlike the order-based factories it reads no
 * injection parameters, and all six dependencies, including QR and barcode generation, are
 * resolved from the scope.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.template.mobileid.MobileIdWidgetViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MobileIdWidgetViewModelFactory : (Scope, DefinitionParameters) -> MobileIdWidgetViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = MobileIdWidgetViewModel(
        covidManager = scope.get(),
        generateMobileIdUserQR = scope.get(),
        barcodeGenerator = scope.get(),
        getCurrentRegion = scope.get(),
        getCurrentUserProfile = scope.get(),
        reloadFlashAccounts = scope.get()
    )
}
