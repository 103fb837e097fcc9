package com.belrelia.sdk.usecases.locales

import com.belrelia.sdk.models.AXSLegalData
import com.belrelia.sdk.repositories.locales.LocalesRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase

class GetSupportedLocales(
    private val repository: LocalesRepository
) : AsyncUseCase<GetSupportedLocales.Request, AXSLegalData>() {

    override suspend fun execute(request: Request): Result<AXSLegalData> {
        val response = repository.getSupportedLocales().executeAsync()
        return Result(response.data, response.error?.let { Error(it) })
    }

    class Request
}
