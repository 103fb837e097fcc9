/*
 * Builds the ParseProfileResponse use case from LoadFlashAccounts, GetCurrentRegion and
 * UserAttributesParser, each resolved from the scope.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.repositories.user.UserAttributesParser
import com.belrelia.sdk.usecases.locales.GetCurrentRegion
import com.belrelia.sdk.usecases.user.flash.LoadFlashAccounts
import com.belrelia.sdk.usecases.user.profile.ParseProfileResponse
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ParseProfileResponseDefinition : (Scope, DefinitionParameters) -> ParseProfileResponse {
    override fun invoke(scope: Scope, params: DefinitionParameters): ParseProfileResponse {
        // Argument order must match the ParseProfileResponse constructor, and each get fails if
        // its type has no definition.
        return ParseProfileResponse(
            scope.get<LoadFlashAccounts>(),
            scope.get<GetCurrentRegion>(),
            scope.get<UserAttributesParser>()
        )
    }

}
