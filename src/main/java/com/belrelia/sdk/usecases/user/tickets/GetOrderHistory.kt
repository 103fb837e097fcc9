/*
 * Loads the signed-in user's order history from TicketsRepository by profile id and returns the
 * API's data and error. The start date, status list and cache flag are passed through as given.
 * With nobody signed in it returns an empty Result without a call.
 */
package com.belrelia.sdk.usecases.user.tickets

import com.belrelia.sdk.models.AXSOrderHistory
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import java.util.Date

/**
 * The signed-in user's orders from the API (none when nobody is signed in).
 */
class GetOrderHistory(
    private val getCurrentUserProfile: GetCurrentUserProfile,
    private val repository: TicketsRepository
) : AsyncUseCase<GetOrderHistory.Request, AXSOrderHistory>() {

    override suspend fun execute(request: Request): Result<AXSOrderHistory> {
        val profile = getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile ?: return Result()
        val response = repository.getOrderHistory(profile.id, request.since, request.statuses, request.ignoreCache).executeAsync()
        return Result(response.data, response.error?.let { Error(it) })
    }

    /**
     * A bare Request asks for orders since Date(0), the epoch, with statuses null and ignoreCache
     * false.
     */
    data class Request(
        val since: Date = Date(0),
        val statuses: List<AXSTicket.Status>? = null,
        val ignoreCache: Boolean = false
    )
}
