/*
 * Builds FinishAuthProcess for Koin from seven collaborators in the calling scope: loading and
 * storing the profile, checking and saving marketing consent, the supported locales, and identity
 * linking. The definition parameters are ignored, so callers cannot pass per-call values into this
 * use case.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.identity.LinkIdentity
import com.belrelia.sdk.usecases.locales.GetSupportedLocales
import com.belrelia.sdk.usecases.locales.IsMarketingConsentSupported
import com.belrelia.sdk.usecases.user.auth.FinishAuthProcess
import com.belrelia.sdk.usecases.user.auth.SaveMarketingConsent
import com.belrelia.sdk.usecases.user.auth.social.IsMarketingConsentRequired
import com.belrelia.sdk.usecases.user.profile.LoadUserProfile
import com.belrelia.sdk.usecases.user.profile.StoreUserProfile
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FinishAuthProcessDefinition : Function2<Scope, DefinitionParameters, FinishAuthProcess> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FinishAuthProcess {
        // Each get runs in argument order, and the first type with no registration stops
        // construction. The arguments are positional, so their order must follow the
        // FinishAuthProcess constructor.
        return FinishAuthProcess(
            scope.get<LoadUserProfile>(),
            scope.get<StoreUserProfile>(),
            scope.get<IsMarketingConsentRequired>(),
            scope.get<IsMarketingConsentSupported>(),
            scope.get<GetSupportedLocales>(),
            scope.get<SaveMarketingConsent>(),
            scope.get<LinkIdentity>(),
        )
    }
}
