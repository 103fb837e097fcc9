/*
 * Writes the identity into the cache manager and hands the same instance back, so callers can
 * chain it. It never reports an error.
 */
package com.belrelia.sdk.usecases.identity

import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.models.AXSIdentity
import com.belrelia.sdk.usecases.base.SyncUseCase

class StoreIdentity(
    private val cacheManager: CacheManager
) : SyncUseCase<StoreIdentity.Request, AXSIdentity>() {

    override fun execute(request: Request): Result<AXSIdentity> {
        cacheManager.identity = request.identity
        return Result(request.identity)
    }

    data class Request(val identity: AXSIdentity)
}
