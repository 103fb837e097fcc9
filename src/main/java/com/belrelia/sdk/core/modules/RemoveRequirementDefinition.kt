/*
 * Koin factory for RemoveRequirement. That type takes no constructor arguments, so neither the
 * scope nor the definition parameters are used.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.auth.RemoveRequirement
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RemoveRequirementDefinition : Function2<Scope, DefinitionParameters, RemoveRequirement> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        RemoveRequirement()
}
