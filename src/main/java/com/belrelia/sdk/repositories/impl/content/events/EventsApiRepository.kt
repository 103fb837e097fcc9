/*
 * Passes each events query straight to EventsApi, with no mapping or caching.
 */
package com.belrelia.sdk.repositories.impl.content.events

import com.belrelia.sdk.repositories.content.events.EventsRepository

class EventsApiRepository(private val api: EventsApi) : EventsRepository {
    override suspend fun getEventById(id: String) = api.getEvent(id)
    override suspend fun getHomeEvents() = api.getHomeEvents()
    /**
     * The null defaults come from EventsRepository, since an override cannot declare its own;
     * callers through the interface may skip any filter.
     */
    override suspend fun getEvents(categories: List<String>?, venueId: String?, from: Long?, to: Long?) =
        api.getEvents(categories, venueId, from, to)
    override suspend fun getRescheduledEvents(category: String, featured: Boolean) = api.getRescheduledEvents(category, featured)
}
