/*
 * Answers straight from the SDK config's isFlashSupported flag. It makes no repository call and
 * never returns an error.
 */
package com.belrelia.sdk.usecases.locales

import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.usecases.base.SyncUseCase

class IsFlashSupportedForCurrentRegion(
    private val config: AXSSDK.Config
) : SyncUseCase<IsFlashSupportedForCurrentRegion.Request, Boolean>() {

    override fun execute(request: Request): Result<Boolean> = Result(config.isFlashSupported)

    class Request
}
