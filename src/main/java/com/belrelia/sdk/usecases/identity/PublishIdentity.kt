/*
 * Skips the network when the repository says the identity is already published; otherwise it
 * delegates to PostCurrentIdentity.
 */
package com.belrelia.sdk.usecases.identity

import com.belrelia.sdk.repositories.identity.IdentityRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase

/**
 * Posts the current identity once; afterwards it is known as published.
 */
internal class PublishIdentity(
    private val identityRepository: IdentityRepository,
    private val postCurrentIdentity: PostCurrentIdentity
) : AsyncUseCase<PublishIdentity.Request, PublishIdentity.Response>() {

    override suspend fun execute(request: Request): Result<Response> {
        // If the identity is already published, this answers true without posting.
        if (identityRepository.isIdentityPublished) return Result(Response(true))
        val posted = postCurrentIdentity(PostCurrentIdentity.Request())
        // A failed post gives Response(false) together with the post's error. Since data is still
        // non-null, success then depends only on whether error is null.
        return Result(Response(posted.data != null), posted.error)
    }

    class Request
    data class Response(val published: Boolean)
}
