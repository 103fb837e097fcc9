/*
 * Koin factory for SetNewPassword that resolves its repository by type from the scope. Because the
 * definition is a single, that resolution happens once.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.auth.SetNewPassword
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SetNewPasswordDefinition : Function2<Scope, DefinitionParameters, SetNewPassword> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        SetNewPassword(
            repository = scope.get()
        )
}
