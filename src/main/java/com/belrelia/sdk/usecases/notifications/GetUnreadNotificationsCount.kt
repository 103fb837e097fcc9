/*
 * Asks the repository how many of the current owner's notifications are unread, resolving the
 * owner first so the count matches the inbox shown, and wraps the count or the error into the
 * result.
 */
package com.belrelia.sdk.usecases.notifications

import com.belrelia.sdk.repositories.notifications.NotificationsRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase

class GetUnreadNotificationsCount(
    private val getNotificationOwner: GetNotificationOwner,
    private val repository: NotificationsRepository
) : AsyncUseCase<GetUnreadNotificationsCount.Request, GetUnreadNotificationsCount.Response>() {

    override suspend fun execute(request: Request): Result<Response> {
        val owner = getNotificationOwner(GetNotificationOwner.Request()).data.owner
        val response = repository.getUnreadNotificationsCount(owner).executeAsync()
        return Result(response.data?.let(::Response), response.error?.let { Error(it) })
    }

    /**
     * Carries nothing: the owner is derived, not passed in.
     */
    class Request
    data class Response(val count: Int)
}
