/*
 * Creates the AuthApi for the injection container through the shared buildApi helper.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.api.deserializers.user.auth.FlashUsersResponseDeserializer
import com.belrelia.sdk.core.buildApi
import com.belrelia.sdk.repositories.impl.user.auth.AuthApi
import com.belrelia.sdk.repositories.impl.user.auth.FlashSeatsPreferencesResponse
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthApiDefinition : (Scope, DefinitionParameters) -> AuthApi {
    override fun invoke(scope: Scope, params: DefinitionParameters): AuthApi {
        // Passes the AuthApi constructor plus a setup block that registers
        // FlashUsersResponseDeserializer for FlashSeatsPreferencesResponse, so responses of that
        // type go through the custom deserializer.
        return buildApi(
            ::AuthApi,
            { registerTypeAdapter(FlashSeatsPreferencesResponse::class.java, FlashUsersResponseDeserializer()) }
        )
    }
}
