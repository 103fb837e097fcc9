/*
 * Koin factory for IsUserMigrationRequired. It takes only isFlashSupportedForCurrentRegion from
 * the scope, resolved by type, and ignores the definition parameters.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.auth.IsUserMigrationRequired
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IsUserMigrationRequiredDefinition : Function2<Scope, DefinitionParameters, IsUserMigrationRequired> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        IsUserMigrationRequired(
            isFlashSupportedForCurrentRegion = scope.get()
        )
}
