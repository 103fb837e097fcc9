/*
 * Registers the content features with Koin: use cases as factories, and the Retrofit service
 * interfaces and their repository wrappers as singletons. Each get() is resolved by the type the
 * constructor parameter expects, so a use case receives the single repository bound to that
 * interface, and that repository wraps the single API instance. Definitions can appear in any
 * order because Koin resolves them only when they are first requested.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.core.buildApi
import com.belrelia.sdk.repositories.content.artists.ArtistsRepository
import com.belrelia.sdk.repositories.content.events.EventsRepository
import com.belrelia.sdk.repositories.content.venues.VenuesRepository
import com.belrelia.sdk.repositories.impl.content.artists.ArtistsApi
import com.belrelia.sdk.repositories.impl.content.artists.ArtistsApiRepository
import com.belrelia.sdk.repositories.impl.content.events.EventsApi
import com.belrelia.sdk.repositories.impl.content.events.EventsApiRepository
import com.belrelia.sdk.repositories.impl.content.venues.VenuesApi
import com.belrelia.sdk.repositories.impl.content.venues.VenuesApiRepository
import com.belrelia.sdk.usecases.content.artists.GetArtistById
import com.belrelia.sdk.usecases.content.artists.GetEventsForArtist
import com.belrelia.sdk.usecases.content.events.GetEventByCategories
import com.belrelia.sdk.usecases.content.events.GetEventById
import com.belrelia.sdk.usecases.content.events.GetEventsByDateRange
import com.belrelia.sdk.usecases.content.events.GetEventsForVenue
import com.belrelia.sdk.usecases.content.events.GetHomeEvents
import com.belrelia.sdk.usecases.content.events.rescheduled.GetFeaturedRescheduledEventsForCategory
import com.belrelia.sdk.usecases.content.events.rescheduled.GetRescheduledEventsCountForCategory
import com.belrelia.sdk.usecases.content.events.rescheduled.GetRescheduledEventsForCategory
import com.belrelia.sdk.usecases.content.venues.GetVenueById
import org.koin.dsl.module

val contentModule = module {
    // A factory builds a fresh use case on every lookup, while the repository it receives stays
    // the shared single instance.
    factory { GetVenueById(repository = get()) }
    factory { GetArtistById(repository = get()) }
    factory { GetEventsForArtist(get()) }
    factory { GetHomeEvents(repository = get()) }
    factory { GetEventById(repository = get()) }
    // timeProvider is not declared in this module, so the Koin application must also load a module
    // that provides it, or resolution fails at runtime.
    factory { GetEventByCategories(repository = get(), timeProvider = get()) }
    factory { GetEventsForVenue(repository = get()) }
    factory { GetEventsByDateRange(eventsRepository = get(), timeProvider = get()) }

    factory { GetFeaturedRescheduledEventsForCategory(repository = get()) }
    factory { GetRescheduledEventsForCategory(repository = get()) }
    factory { GetRescheduledEventsCountForCategory(repository = get()) }

    // buildApi receives a lambda that turns the supplied Retrofit instance into the service
    // interface, and the lambda ignores its second parameter.
    single<EventsApi> { buildApi({ retrofit, _ -> retrofit.create(EventsApi::class.java) }, { }) }
    single<ArtistsApi> { buildApi({ retrofit, _ -> retrofit.create(ArtistsApi::class.java) }, { }) }
    single<VenuesApi> { buildApi({ retrofit, _ -> retrofit.create(VenuesApi::class.java) }, { }) }

    // Because the binding uses the interface type, consumers must ask for EventsRepository rather
    // than EventsApiRepository, and they get the API-backed implementation.
    single<EventsRepository> { EventsApiRepository(api = get()) }
    single<ArtistsRepository> { ArtistsApiRepository(api = get()) }
    single<VenuesRepository> { VenuesApiRepository(api = get()) }
}
