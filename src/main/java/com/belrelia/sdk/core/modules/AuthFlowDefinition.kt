/*
 * Builds an AuthFlow inside Koin by resolving all thirteen of its collaborators from the calling
 * scope. authModule registers it as a single, so one instance is created and shared.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.auth.AuthFlow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthFlowDefinition : Function2<Scope, DefinitionParameters, AuthFlow> {
    /**
     * Parameters are ignored. Each get() infers its type from the named argument, so any unbound
     * type fails only when AuthFlow is first resolved.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        AuthFlow(
            getSignInLink = scope.get(),
            getSignUpLink = scope.get(),
            getFacebookSignInLink = scope.get(),
            getBlizzardSignInLink = scope.get(),
            getAppleIdSignInPage = scope.get(),
            setNewPassword = scope.get(),
            saveMarketingConsent = scope.get(),
            sendMigrateEmail = scope.get(),
            sendVerificationEmail = scope.get(),
            updateAccountMigrationRequirement = scope.get(),
            removeRequirement = scope.get(),
            obtainNewAccessToken = scope.get(),
            finishAuthProcess = scope.get()
        )
}
