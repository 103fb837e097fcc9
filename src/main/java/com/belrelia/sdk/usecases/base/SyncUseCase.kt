/*
 * Blocking counterpart: invoking the instance calls execute directly, on the caller's thread.
 */
package com.belrelia.sdk.usecases.base

abstract class SyncUseCase<Request, Response> : UseCase<Request, Response>() {

    abstract fun execute(request: Request): Result<Response>

    operator fun invoke(request: Request): Result<Response> = execute(request)
}
