/*
 * Fetches one inbox notification. The owner is resolved first through GetNotificationOwner, then
 * passed with the id to the repository, and the repository's data and error are wrapped into the
 * use case result.
 */
package com.belrelia.sdk.usecases.notifications

import com.belrelia.sdk.models.AXSInboxNotification
import com.belrelia.sdk.repositories.notifications.NotificationsRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase

class GetNotificationById(
    private val getNotificationOwner: GetNotificationOwner,
    private val repository: NotificationsRepository
) : AsyncUseCase<GetNotificationById.Request, GetNotificationById.Response>() {

    override suspend fun execute(request: Request): Result<Response> {
        val owner = getNotificationOwner(GetNotificationOwner.Request()).data.owner
        val response = repository.getNotificationById(owner, request.id).executeAsync()
        // Data and error are mapped separately, so a response carrying neither gives a result with
        // neither.
        return Result(response.data?.let(::Response), response.error?.let { Error(it) })
    }

    data class Request(val id: String)
    data class Response(val notification: AXSInboxNotification)
}
