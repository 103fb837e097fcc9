package com.belrelia.sdk.usecases.notifications.manager

import androidx.core.app.NotificationCompat

/**
 * Used when the app gave no day-of-event intent: no reminders are shown or scheduled.
 */
class DisabledInAppNotificationScheduler : InAppNotificationScheduler {
    override fun showNotification(
        title: String,
        text: String?,
        notificationId: Int,
        configurator: ((NotificationCompat.Builder) -> Unit)?
    ) = Unit

    override fun scheduleUpcomingNotification() = Unit
}
