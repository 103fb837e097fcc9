/*
 * Builds ProcessAuthFailedStatus for Koin with no dependencies. Both the scope and the definition
 * parameters are ignored, and each invoke returns a new instance.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.auth.response.ProcessAuthFailedStatus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProcessAuthFailedStatusDefinition : Function2<Scope, DefinitionParameters, ProcessAuthFailedStatus> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProcessAuthFailedStatus {
        return ProcessAuthFailedStatus()
    }
}
