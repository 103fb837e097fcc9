/*
 * Marks one notification as read on the server for the current owner and returns that notification
 * with its read flag set, without reloading it.
 */
package com.belrelia.sdk.usecases.notifications

import com.belrelia.sdk.models.AXSInboxNotification
import com.belrelia.sdk.repositories.notifications.NotificationsRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase

/**
 * Nothing is sent for a notification already read.
 */
class MarkNotificationAsRead(
    private val getNotificationOwner: GetNotificationOwner,
    private val repository: NotificationsRepository
) : AsyncUseCase<MarkNotificationAsRead.Request, MarkNotificationAsRead.Response>() {

    override suspend fun execute(request: Request): Result<Response> {
        // Returns before the owner is resolved, so no request is made and the same instance comes
        // back.
        if (request.notification.read) return Result(Response(request.notification))
        val owner = getNotificationOwner(GetNotificationOwner.Request()).data.owner
        val response = repository.markNotificationAsRead(owner, request.notification.id).executeAsync()
        // The returned copy is built from the request's notification, and the server's data only
        // signals success. On error no notification is returned.
        return Result(response.data?.let { Response(request.notification.copy(read = true)) }, response.error?.let { Error(it) })
    }

    data class Request(val notification: AXSInboxNotification)
    data class Response(val notification: AXSInboxNotification)
}
