/*
 * Koin module that binds CacheManager to one SDKCacheManager, built from the Android context.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.cache.SDKCacheManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

internal val cacheModule = module {

    single<CacheManager> { SDKCacheManager(androidContext()) }
}
