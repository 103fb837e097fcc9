/*
 * Koin module for the locale and region use cases, each built fresh on every request, all over one
 * shared LocalesApiRepository backed by a single LocalesApi.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.core.buildApi
import com.belrelia.sdk.repositories.impl.locales.LocalesApi
import com.belrelia.sdk.repositories.impl.locales.LocalesApiRepository
import com.belrelia.sdk.repositories.locales.LocalesRepository
import com.belrelia.sdk.usecases.locales.GetCurrentRegion
import com.belrelia.sdk.usecases.locales.GetSupportedLocales
import com.belrelia.sdk.usecases.locales.IsFlashSupportedForCurrentRegion
import com.belrelia.sdk.usecases.locales.IsMarketingConsentSupported
import com.belrelia.sdk.usecases.user.auth.social.IsMarketingConsentRequired
import org.koin.dsl.module

val localesModule = module {
    factory { GetCurrentRegion(get()) }
    factory { IsFlashSupportedForCurrentRegion(get()) }
    factory { GetSupportedLocales(get()) }
    factory { IsMarketingConsentSupported(get()) }
    factory { IsMarketingConsentRequired(get()) }
    single { buildApi(::LocalesApi) }
    // Bound to the LocalesRepository interface, so the use cases' get() calls resolve to this one
    // instance.
    single<LocalesRepository> { LocalesApiRepository(get()) }
}
