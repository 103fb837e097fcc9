/*
 * Forwards notification calls to NotificationsApi; for the list and the unread count it narrows
 * the parsed answer to its inner field, so callers get a plain list or Int.
 */
package com.belrelia.sdk.repositories.impl.notifications

import com.belrelia.sdk.models.AXSIdentity
import com.belrelia.sdk.repositories.notifications.NotificationsRepository
import com.belrelia.sdk.usecases.notifications.GetNotificationOwner

class NotificationsApiRepository(private val api: NotificationsApi) : NotificationsRepository {

    /**
     * map is given the parsed NotificationsResponse and keeps only its notifications list.
     */
    override fun getNotifications(owner: GetNotificationOwner.Owner, page: Int, rows: Int) =
        api.getNotifications(owner, page, rows).map { it.notifications }

    override fun getNotificationById(owner: GetNotificationOwner.Owner, id: String) = api.getNotification(owner, id)

    override fun deleteNotification(owner: GetNotificationOwner.Owner, id: String) = api.deleteNotification(owner, id)

    override fun markNotificationAsRead(owner: GetNotificationOwner.Owner, id: String) = api.markAsRead(owner, id)

    /**
     * Same for the count: NotificationsCountResponse is reduced to its count.
     */
    override fun getUnreadNotificationsCount(owner: GetNotificationOwner.Owner) = api.getUnreadCount(owner).map { it.count }

    override fun registerPushToken(identity: AXSIdentity) = api.registerPushToken(identity)
}
