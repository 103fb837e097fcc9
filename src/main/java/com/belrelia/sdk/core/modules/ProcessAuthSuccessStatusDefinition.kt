/*
 * Builds ProcessAuthSuccessStatus with the AddMfaRequirements from the calling Koin scope, the
 * same dependency that ProcessAuthMigrationRequiredStatusDefinition uses. Resolution fails if no
 * AddMfaRequirements definition is reachable.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.auth.response.AddMfaRequirements
import com.belrelia.sdk.usecases.user.auth.response.ProcessAuthSuccessStatus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProcessAuthSuccessStatusDefinition : Function2<Scope, DefinitionParameters, ProcessAuthSuccessStatus> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProcessAuthSuccessStatus {
        return ProcessAuthSuccessStatus(scope.get<AddMfaRequirements>())
    }
}
