package com.belrelia.sdk.models

/**
 * Represents a notification in the user's notification inbox.
 *
 * @property id Unique identifier for the notification
 * @property title Optional title of the notification
 * @property message Optional message content of the notification
 * @property imageUrl Optional URL to an image associated with the notification
 * @property createdAt Timestamp when the notification was created
 * @property read Whether the notification has been read by the user
 */
data class AXSInboxNotification(
    val id: String,
    val title: String?,
    val message: String?,
    val imageUrl: String?,
    val createdAt: AXSTime,
    val read: Boolean
)
