/*
 * Builds ClearCookie for Koin from the CookieProvider registered in the calling scope.
 * Construction fails if that scope has no CookieProvider definition, and the definition parameters
 * are never read.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.repositories.user.cookies.CookieProvider
import com.belrelia.sdk.usecases.user.cookies.ClearCookie
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ClearCookieDefinition : Function2<Scope, DefinitionParameters, ClearCookie> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ClearCookie {
        return ClearCookie(scope.get<CookieProvider>())
    }
}
