/*
 * Returns unexecuted calls for listing, reading, deleting, marking and counting an owner's
 * notifications, and for registering a push token. Every call reports failure as an AXSApiError.
 */
package com.belrelia.sdk.repositories.notifications

import com.belrelia.sdk.core.networking.AXSApiError
import com.belrelia.sdk.core.networking.AXSCall
import com.belrelia.sdk.models.AXSIdentity
import com.belrelia.sdk.models.AXSInboxNotification
import com.belrelia.sdk.usecases.notifications.GetNotificationOwner

/**
 * The inbox of a notification owner (a signed-in user, else the app's identity on this device).
 */
interface NotificationsRepository {
    /**
     * page and rows select one slice of the owner's inbox.
     */
    fun getNotifications(owner: GetNotificationOwner.Owner, page: Int, rows: Int): AXSCall<List<AXSInboxNotification>, AXSApiError>

    fun getNotificationById(owner: GetNotificationOwner.Owner, id: String): AXSCall<AXSInboxNotification, AXSApiError>

    fun deleteNotification(owner: GetNotificationOwner.Owner, id: String): AXSCall<Unit, AXSApiError>

    fun markNotificationAsRead(owner: GetNotificationOwner.Owner, id: String): AXSCall<Unit, AXSApiError>

    fun getUnreadNotificationsCount(owner: GetNotificationOwner.Owner): AXSCall<Int, AXSApiError>

    /**
     * Takes an AXSIdentity rather than an owner, unlike the inbox calls.
     */
    fun registerPushToken(identity: AXSIdentity): AXSCall<Unit, AXSApiError>
}
