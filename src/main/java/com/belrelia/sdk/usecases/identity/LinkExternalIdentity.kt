package com.belrelia.sdk.usecases.identity

import com.belrelia.sdk.usecases.base.AsyncUseCase

/**
 * Adds the app's own ids of the user (e.g. a loyalty id) to the identity and posts it.
 */
internal class LinkExternalIdentity(
    private val getCurrentIdentity: GetCurrentIdentity,
    private val postIdentity: PostIdentity
) : AsyncUseCase<LinkExternalIdentity.Request, PostIdentity.Response>() {

    override suspend fun execute(request: Request): Result<PostIdentity.Response> {
        val identity = getCurrentIdentity(GetCurrentIdentity.Request()).data.identity
        return postIdentity(PostIdentity.Request(identity.copy(externalIdentity = request.externalIdentity)))
    }

    data class Request(val externalIdentity: Map<String, String>)
}
