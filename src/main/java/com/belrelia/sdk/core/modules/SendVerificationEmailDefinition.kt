/*
 * Koin factory that gives SendVerificationEmail a repository resolved from the scope by type.
 * Definition parameters are ignored, so passing any changes nothing.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.auth.SendVerificationEmail
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendVerificationEmailDefinition : Function2<Scope, DefinitionParameters, SendVerificationEmail> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        SendVerificationEmail(
            repository = scope.get()
        )
}
