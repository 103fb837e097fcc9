/*
 * Passes the locales request from LocalesApi through unchanged.
 */
package com.belrelia.sdk.repositories.impl.locales

import com.belrelia.sdk.repositories.locales.LocalesRepository

class LocalesApiRepository(private val api: LocalesApi) : LocalesRepository {
    override fun getSupportedLocales() = api.getSupportedLocales()
}
