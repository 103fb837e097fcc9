/*
 * Koin factory for ProcessAuthResponseStatus. parseToken, configManager and the three status
 * collaborators are each resolved from the scope by their declared types, so each type needs its
 * own binding. Parameters are unused.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.auth.ProcessAuthResponseStatus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProcessAuthResponseStatusDefinition : Function2<Scope, DefinitionParameters, ProcessAuthResponseStatus> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        ProcessAuthResponseStatus(
            parseToken = scope.get(),
            configManager = scope.get(),
            successStatus = scope.get(),
            migrationRequiredStatus = scope.get(),
            failedStatus = scope.get()
        )
}
