/*
 * Assembles IsOrderAllowedForOperations from two objects looked up in the Koin scope by type, and
 * ignores any runtime parameters passed along with the scope.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.IsOrderAllowedForOperations
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IsOrderAllowedForOperationsFactory : Function2<Scope, DefinitionParameters, IsOrderAllowedForOperations> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): IsOrderAllowedForOperations =
        IsOrderAllowedForOperations(
            scope.get(),
            scope.get()
        )
}
