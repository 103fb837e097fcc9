/*
 * Builds ProcessAuthMigrationRequiredStatus around an AddMfaRequirements taken from the calling
 * Koin scope. AddMfaRequirements must have a reachable definition, or construction fails when this
 * definition runs.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.auth.response.AddMfaRequirements
import com.belrelia.sdk.usecases.user.auth.response.ProcessAuthMigrationRequiredStatus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProcessAuthMigrationRequiredStatusDefinition : Function2<Scope, DefinitionParameters, ProcessAuthMigrationRequiredStatus> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProcessAuthMigrationRequiredStatus {
        return ProcessAuthMigrationRequiredStatus(scope.get<AddMfaRequirements>())
    }
}
