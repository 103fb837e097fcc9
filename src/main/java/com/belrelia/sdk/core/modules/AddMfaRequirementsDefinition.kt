/*
 * Supplies Koin with AddMfaRequirements. The constructor takes no dependencies, so the scope and
 * the parameters go unused, and each invoke returns a new instance.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.auth.response.AddMfaRequirements
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AddMfaRequirementsDefinition : Function2<Scope, DefinitionParameters, AddMfaRequirements> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AddMfaRequirements {
        return AddMfaRequirements()
    }
}
