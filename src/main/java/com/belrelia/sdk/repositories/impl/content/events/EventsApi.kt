/*
 * Retrofit endpoints under v1/events: one event by id, the home list, a filtered list and
 * rescheduled events.
 */
package com.belrelia.sdk.repositories.impl.content.events

import com.belrelia.sdk.models.AXSEvent
import com.belrelia.sdk.models.ticketing.AXSTicketingEvent
import com.belrelia.sdk.models.ticketing.AXSTicketingHomeEvent
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface EventsApi {
    @GET("v1/events/{id}")
    suspend fun getEvent(@Path("id") id: String): AXSTicketingEvent

    @GET("v1/events/home")
    suspend fun getHomeEvents(): List<AXSTicketingHomeEvent>

    @GET("v1/events")
    suspend fun getEvents(
        @Query("category") categories: List<String>?,
        @Query("venueId") venueId: String?,
        @Query("from") from: Long?,
        @Query("to") to: Long?,
    ): List<AXSEvent>

    @GET("v1/events/rescheduled")
    suspend fun getRescheduledEvents(@Query("category") category: String, @Query("featured") featured: Boolean): List<AXSEvent>
}
