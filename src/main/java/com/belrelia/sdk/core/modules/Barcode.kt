/*
 * Koin module that registers the barcode repository and two barcode generators as singletons, each
 * built once per container when first requested.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.core.utils.barcode.BarcodeGenerator
import com.belrelia.sdk.core.utils.barcode.MobileIdDataGenerator
import com.belrelia.sdk.repositories.barcode.BarcodeRepository
import com.belrelia.sdk.repositories.impl.barcode.BarcodeRepositoryImpl
import org.koin.dsl.module

internal val barcodeModule = module {

    single<BarcodeRepository> { BarcodeRepositoryImpl(get()) }
    single { BarcodeGenerator(get()) }
    // Needs an AXSSDK.Config definition in the graph to read the short client id.
    single { MobileIdDataGenerator(get<AXSSDK.Config>().shortClientId) }
}
