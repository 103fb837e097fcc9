/*
 * Never reports an error: both branches yield an identity, which the result wraps in Response.
 */
package com.belrelia.sdk.usecases.identity

import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.models.AXSIdentity
import com.belrelia.sdk.usecases.base.SyncUseCase

/**
 * The stored identity, or a new one, stored at once.
 */
class GetCurrentIdentity(
    private val cacheManager: CacheManager,
    private val generateIdentity: GenerateIdentity,
    private val storeIdentity: StoreIdentity
) : SyncUseCase<GetCurrentIdentity.Request, GetCurrentIdentity.Response>() {

    override fun execute(request: Request): Result<Response> {
        // StoreIdentity writes the new identity into the same cache field and returns it, so the
        // next call finds it there and keeps the same app id.
        val identity = cacheManager.identity
            ?: storeIdentity(StoreIdentity.Request(generateIdentity(GenerateIdentity.Request()).data)).data
        return Result(Response(identity))
    }

    class Request
    data class Response(val identity: AXSIdentity)
}
