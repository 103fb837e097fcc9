/*
 * Koin factory for UpdateAccountMigrationRequirement. It resolves loadProfile and getCurrentRegion
 * from the scope by their declared types, so both must be bound, and definition parameters are
 * ignored.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.auth.UpdateAccountMigrationRequirement
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateAccountMigrationRequirementDefinition : Function2<Scope, DefinitionParameters, UpdateAccountMigrationRequirement> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        UpdateAccountMigrationRequirement(
            loadProfile = scope.get(),
            getCurrentRegion = scope.get()
        )
}
