package com.belrelia.sdk.usecases.locales

import com.belrelia.sdk.usecases.base.AsyncUseCase

/**
 * Whether the region's legal terms ask for marketing consent; unknown terms count as not asked.
 */
class IsMarketingConsentSupported(
    private val getSupportedLocales: GetSupportedLocales
) : AsyncUseCase<IsMarketingConsentSupported.Request, Boolean>() {

    override suspend fun execute(request: Request): Result<Boolean> =
        Result(getSupportedLocales(GetSupportedLocales.Request()).data?.legals?.isMarketingConsentSupported ?: false)

    class Request
}
