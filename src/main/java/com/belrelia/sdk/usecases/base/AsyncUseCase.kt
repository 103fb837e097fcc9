/*
 * Base of the suspending use cases: calling the instance runs execute with the same request.
 */
package com.belrelia.sdk.usecases.base

abstract class AsyncUseCase<Request, Response> : UseCase<Request, Response>() {

    abstract suspend fun execute(request: Request): Result<Response>

    suspend operator fun invoke(request: Request): Result<Response> = execute(request)
}
