/*
 * Builds LoadFlashAccounts over the AuthRepository from the calling Koin scope. The definition
 * parameters are never read, and construction fails if AuthRepository has no definition.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.repositories.user.auth.AuthRepository
import com.belrelia.sdk.usecases.user.flash.LoadFlashAccounts
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadFlashAccountsDefinition : Function2<Scope, DefinitionParameters, LoadFlashAccounts> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadFlashAccounts {
        return LoadFlashAccounts(scope.get<AuthRepository>())
    }
}
