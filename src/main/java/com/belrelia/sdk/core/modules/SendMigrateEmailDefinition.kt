/*
 * Builds SendMigrateEmail over the AuthRepository from the calling Koin scope, the same repository
 * type that LoadFlashAccountsDefinition resolves. The definition parameters are ignored.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.repositories.user.auth.AuthRepository
import com.belrelia.sdk.usecases.user.auth.SendMigrateEmail
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendMigrateEmailDefinition : Function2<Scope, DefinitionParameters, SendMigrateEmail> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SendMigrateEmail {
        return SendMigrateEmail(scope.get<AuthRepository>())
    }
}
