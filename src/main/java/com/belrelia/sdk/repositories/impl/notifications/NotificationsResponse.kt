/*
 * Gson shapes for the inbox list and unread count answers.
 */
package com.belrelia.sdk.repositories.impl.notifications

import com.belrelia.sdk.models.AXSInboxNotification

data class NotificationsResponse(val notifications: List<AXSInboxNotification>)

data class NotificationsCountResponse(val count: Int)
