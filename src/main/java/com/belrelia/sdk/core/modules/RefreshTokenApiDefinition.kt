/*
 * Creates the RefreshTokenApi that AccessTokenRepositoryDefinition resolves, through the shared
 * buildApi helper.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.api.deserializers.token.AccessTokenDeserializer
import com.belrelia.sdk.core.buildApi
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.repositories.impl.token.RefreshTokenApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RefreshTokenApiDefinition: (Scope, DefinitionParameters) -> RefreshTokenApi {
    override fun invoke(scope: Scope, params: DefinitionParameters): RefreshTokenApi {
        // The setup block registers AccessTokenDeserializer for AXSAccessToken, so token responses
        // of that type are read by the custom deserializer.
        return buildApi(
            ::RefreshTokenApi,
            { registerTypeAdapter(AXSAccessToken::class.java, AccessTokenDeserializer()) }
        )
    }
}
