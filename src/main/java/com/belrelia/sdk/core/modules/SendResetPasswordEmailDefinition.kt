/*
 * Koin factory for SendResetPasswordEmail. Its repository is whatever the scope binds for the
 * constructor's repository type, and the definition parameters go unused.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.auth.SendResetPasswordEmail
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendResetPasswordEmailDefinition : Function2<Scope, DefinitionParameters, SendResetPasswordEmail> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        SendResetPasswordEmail(
            repository = scope.get()
        )
}
