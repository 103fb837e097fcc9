package com.belrelia.sdk.repositories.impl

import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.core.api.ApiType
import com.belrelia.sdk.models.AXSAccessToken

/**
 * What every API needs from the SDK: the host of each [ApiType], the client id and the signed-in
 * user's token.
 */
class AxsApiDelegate(
    private val config: AXSSDK.Config,
    private val cacheManager: CacheManager
) {
    val clientId: String get() = config.clientId

    val accessToken: AXSAccessToken? get() = cacheManager.userProfile?.token ?: cacheManager.lastUsedToken

    fun getBaseUrl(type: ApiType): String = when (type) {
        ApiType.Unified -> config.apiUrl
        ApiType.Web -> config.webUrl
    }
}
