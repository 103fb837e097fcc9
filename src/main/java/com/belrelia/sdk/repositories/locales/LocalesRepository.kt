/*
 * Declares one call fetching supported locales as AXSLegalData, failing with AXSApiError.
 */
package com.belrelia.sdk.repositories.locales

import com.belrelia.sdk.core.networking.AXSApiError
import com.belrelia.sdk.core.networking.AXSCall
import com.belrelia.sdk.models.AXSLegalData

interface LocalesRepository {
    fun getSupportedLocales(): AXSCall<AXSLegalData, AXSApiError>
}
