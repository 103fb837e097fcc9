package com.belrelia.sdk.usecases.notifications.manager

import androidx.core.app.NotificationCompat

interface InAppNotificationScheduler {
    fun showNotification(title: String, text: String?, notificationId: Int, configurator: ((NotificationCompat.Builder) -> Unit)?)

    /**
     * Schedules the reminder of the user's next event, replacing any scheduled one.
     */
    fun scheduleUpcomingNotification()
}
