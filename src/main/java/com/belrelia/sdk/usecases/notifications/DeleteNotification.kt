/*
 * Deletes one inbox notification for the owner that GetNotificationOwner returns, using only the
 * notification's id.
 */
package com.belrelia.sdk.usecases.notifications

import com.belrelia.sdk.models.AXSInboxNotification
import com.belrelia.sdk.repositories.notifications.NotificationsRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase

class DeleteNotification(
    private val getNotificationOwner: GetNotificationOwner,
    private val repository: NotificationsRepository
) : AsyncUseCase<DeleteNotification.Request, DeleteNotification.Response>() {

    override suspend fun execute(request: Request): Result<Response> {
        val owner = getNotificationOwner(GetNotificationOwner.Request()).data.owner
        val response = repository.deleteNotification(owner, request.notification.id).executeAsync()
        // Response is empty and only marks that the repository answered with data. Without data it
        // stays null, so success is false, and an API error is wrapped in UseCase.Error.
        return Result(response.data?.let { Response() }, response.error?.let { Error(it) })
    }

    data class Request(val notification: AXSInboxNotification)
    class Response
}
