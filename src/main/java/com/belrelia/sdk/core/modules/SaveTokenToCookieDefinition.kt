/*
 * Builds SaveTokenToCookie from the calling Koin scope's CookieProvider, the same type that
 * ClearCookieDefinition resolves, and its ByteEncoder.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.core.utils.data.base64.ByteEncoder
import com.belrelia.sdk.repositories.user.cookies.CookieProvider
import com.belrelia.sdk.usecases.user.cookies.SaveTokenToCookie
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SaveTokenToCookieDefinition : Function2<Scope, DefinitionParameters, SaveTokenToCookie> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SaveTokenToCookie {
        // The ByteEncoder is looked up only after the CookieProvider resolves, so a missing
        // provider fails first.
        return SaveTokenToCookie(scope.get<CookieProvider>(), scope.get<ByteEncoder>())
    }
}
