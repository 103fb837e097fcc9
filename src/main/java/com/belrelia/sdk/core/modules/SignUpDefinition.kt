/*
 * Koin definition that returns a new SignUp, with both constructor arguments resolved by type from
 * the scope; passed parameters go unused.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.auth.SignUp
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SignUpDefinition : (Scope, DefinitionParameters) -> SignUp {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): SignUp =
        SignUp(scope.get(), scope.get())
}
