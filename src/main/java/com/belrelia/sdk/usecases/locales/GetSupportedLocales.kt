/*
 * Loads the legal data of the supported locales from the repository.
 */
package com.belrelia.sdk.usecases.locales

import com.belrelia.sdk.models.AXSLegalData
import com.belrelia.sdk.repositories.locales.LocalesRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase

class GetSupportedLocales(
    private val repository: LocalesRepository
) : AsyncUseCase<GetSupportedLocales.Request, GetSupportedLocales.Response>() {

    override suspend fun execute(request: Request): Result<Response> {
        val response = repository.getSupportedLocales().executeAsync()
        // Missing data leaves Response null, so success is false. An API error is wrapped in
        // UseCase.Error.
        return Result(response.data?.let(::Response), response.error?.let { Error(it) })
    }

    class Request
    data class Response(val legals: AXSLegalData)
}
