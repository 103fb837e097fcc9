/*
 * Builds OtpEntryViewModel as a Koin definition from one dependency resolved from the scope.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.auth.otp.entry.OtpEntryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OtpEntryViewModelDefinition : Function2<Scope, DefinitionParameters, OtpEntryViewModel> {
    /**
     * Any parameters passed in are ignored, and authFlow is looked up by type.
     */
    override operator fun invoke(scope: Scope, it: DefinitionParameters): OtpEntryViewModel =
        OtpEntryViewModel(
            authFlow = scope.get(),
        )
}
