/*
 * Registers device dependencies with Koin: a new ByteEncoder per injection, and one shared
 * TimeProvider and device info object.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.core.utils.data.base64.Base64ByteEncoder
import com.belrelia.sdk.core.utils.data.base64.ByteEncoder
import com.belrelia.sdk.core.utils.time.SystemTimeProvider
import com.belrelia.sdk.core.utils.time.TimeProvider
import com.belrelia.sdk.models.AXSDeviceInfo
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val deviceModule = module {
    // Provides a Base64 encoder
    factory<ByteEncoder> { Base64ByteEncoder() }
    single<TimeProvider> {
        SystemTimeProvider()
    }

    // Created once on first request; needs androidContext registered when Koin starts.
    single {
        AXSDeviceInfo.create(androidContext())
    }
}
