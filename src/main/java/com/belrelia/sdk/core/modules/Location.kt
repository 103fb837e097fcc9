/*
 * Wires location lookups into Koin: each use case is created anew per injection and receives the
 * one shared LocationRepository, which wraps the single LocationApi built through buildApi.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.core.buildApi
import com.belrelia.sdk.repositories.impl.location.LocationApi
import com.belrelia.sdk.repositories.impl.location.LocationApiRepository
import com.belrelia.sdk.repositories.location.LocationRepository
import com.belrelia.sdk.usecases.location.GetLocationByIP
import com.belrelia.sdk.usecases.location.GetLocationById
import com.belrelia.sdk.usecases.location.GetLocationsByKeyword
import org.koin.dsl.module

val locationModule = module {
    factory { GetLocationsByKeyword(get<LocationRepository>()) }
    factory { GetLocationByIP(get<LocationRepository>()) }
    factory { GetLocationById(get<LocationRepository>()) }

    // The lambda uses only the Retrofit argument and discards the second one.
    single<LocationApi> { buildApi({ retrofit, _ -> retrofit.create(LocationApi::class.java) }) }

    single<LocationRepository> { LocationApiRepository(get<LocationApi>()) }
}
