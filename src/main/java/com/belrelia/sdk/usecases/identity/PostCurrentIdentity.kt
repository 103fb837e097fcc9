/*
 * Fetches the current identity through GetCurrentIdentity and passes it unchanged to PostIdentity,
 * so any publishing and storing PostIdentity does on success also happens here.
 */
package com.belrelia.sdk.usecases.identity

import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.base.UseCase

/**
 * Just a wrapper use case to post the "current" identity onto the API
 */
internal class PostCurrentIdentity(
    private val getCurrentIdentity: GetCurrentIdentity,
    private val postIdentity: PostIdentity
) : AsyncUseCase<PostCurrentIdentity.Request, PostCurrentIdentity.Response>() {

    class Request

    class Response

    override suspend fun execute(request: Request): Result<Response> {
        val getCurrentIdentityResult = getCurrentIdentity(
            request = GetCurrentIdentity.Request()
        )


        val postIdentityResult = postIdentity(
            request = PostIdentity.Request(identity = getCurrentIdentityResult.data.identity)
        )

        // PostIdentity's error is forwarded as is, without rewrapping, while a new empty Response
        // is returned only when PostIdentity produced data.
        return Result(
            data = Response().takeIf { postIdentityResult.data != null },
            error = postIdentityResult.error
        )
    }

}
