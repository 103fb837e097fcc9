/*
 * Builds OtpGateViewModel as a Koin definition, resolving both profile dependencies from the scope
 * by type.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.auth.otp.gate.OtpGateViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OtpGateViewModelDefinition : Function2<Scope, DefinitionParameters, OtpGateViewModel> {
    /**
     * The definition parameters are ignored, so callers need supply none.
     */
    override operator fun invoke(scope: Scope, it: DefinitionParameters): OtpGateViewModel =
        OtpGateViewModel(
            getCurrentUserProfile = scope.get(),
            reloadUserProfile = scope.get(),
        )
}
