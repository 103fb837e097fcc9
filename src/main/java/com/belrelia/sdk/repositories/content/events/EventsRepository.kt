/*
 * Suspending reads of events: one by id, the home list, a filtered list and rescheduled events by
 * category.
 */
package com.belrelia.sdk.repositories.content.events

import com.belrelia.sdk.models.AXSEvent
import com.belrelia.sdk.models.ticketing.AXSTicketingEvent
import com.belrelia.sdk.models.ticketing.AXSTicketingHomeEvent

interface EventsRepository {
    suspend fun getEventById(id: String): AXSTicketingEvent
    suspend fun getHomeEvents(): List<AXSTicketingHomeEvent>
    /**
     * In the Retrofit implementation a null filter adds no query parameter, so the defaults ask
     * for events with no filter at all.
     */
    suspend fun getEvents(categories: List<String>? = null, venueId: String? = null, from: Long? = null, to: Long? = null): List<AXSEvent>
    suspend fun getRescheduledEvents(category: String, featured: Boolean): List<AXSEvent>
}
