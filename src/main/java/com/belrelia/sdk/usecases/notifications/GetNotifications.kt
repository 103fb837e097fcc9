/*
 * Loads one page of inbox notifications. The owner is resolved on every call, then the page and
 * row count go unchanged to the repository, and its data or error is wrapped into the result.
 */
package com.belrelia.sdk.usecases.notifications

import com.belrelia.sdk.models.AXSInboxNotification
import com.belrelia.sdk.repositories.notifications.NotificationsRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase

class GetNotifications(
    private val getNotificationOwner: GetNotificationOwner,
    private val repository: NotificationsRepository
) : AsyncUseCase<GetNotifications.Request, GetNotifications.Response>() {

    override suspend fun execute(request: Request): Result<Response> {
        val owner = getNotificationOwner(GetNotificationOwner.Request()).data.owner
        val response = repository.getNotifications(owner, request.page, request.rows).executeAsync()
        return Result(response.data?.let(::Response), response.error?.let { Error(it) })
    }

    /**
     * Neither value is checked here; any bounds on them are left to the repository.
     */
    data class Request(val page: Int, val rows: Int)
    data class Response(val notifications: List<AXSInboxNotification>)
}
