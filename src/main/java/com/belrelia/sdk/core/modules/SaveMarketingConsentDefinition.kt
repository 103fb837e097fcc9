/*
 * Koin factory for SaveMarketingConsent. It resolves saveUserProfile from the scope by type and
 * ignores the definition parameters passed by the single definition.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.auth.SaveMarketingConsent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SaveMarketingConsentDefinition : Function2<Scope, DefinitionParameters, SaveMarketingConsent> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        SaveMarketingConsent(
            saveUserProfile = scope.get()
        )
}
