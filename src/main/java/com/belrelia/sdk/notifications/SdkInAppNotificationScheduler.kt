/*
 * Schedules a wake-up broadcast to UpcomingEventReceiver ahead of the most relevant event not yet
 * notified, and shows notifications through NotificationHelper with the PendingIntent it was
 * given. scheduleUpcomingNotification reads the start timestamp the receiver stores in shared
 * preferences, asks GetMostActualEvent for an event passing a start-after-that-timestamp filter,
 * subtracts the offset and sets an RTC_WAKEUP alarm. The receiver calls back into this method
 * after each notification, so the two form a loop keyed on that stored timestamp.
 */
package com.belrelia.sdk.notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import com.belrelia.sdk.core.utils.NotificationHelper
import com.belrelia.sdk.models.AXSEvent
import com.belrelia.sdk.usecases.notifications.manager.InAppNotificationScheduler
import com.belrelia.sdk.usecases.user.tickets.upcoming.GetEventStartTime
import com.belrelia.sdk.usecases.user.tickets.upcoming.GetMostActualEvent

internal class SdkInAppNotificationScheduler(
        private val context: Context,
        private val getMostActualEvent: GetMostActualEvent,
        private val getEventStartTime: GetEventStartTime,
        private val intent: PendingIntent
) : InAppNotificationScheduler {

    companion object {
        // The upcoming-event notification fires five hours before the event starts
        private const val NOTIFICATION_DEFAULT_OFFSET = 5 * 60 * 60 * 1000L
    }

    /**
     * Keeps only events starting strictly after the stored timestamp, e.g. stored 1000 rejects an
     * event at 1000 (the one already shown) and keeps one at 2000; an event without a start date
     * counts as 0 and is dropped.
     */
    private fun filterByStartTime(shownEventsTimestamp: Long): (AXSEvent) -> (Boolean) {
        return { event ->
            val startTime = getEventStartTime(GetEventStartTime.Request(event)).data.startTime.date
            (startTime?.time ?: 0L) > shownEventsTimestamp
        }
    }

    override fun showNotification(
            title: String, text: String?, notificationId: Int, configurator: ((NotificationCompat.Builder) -> Unit)?) {
        NotificationHelper.showNotification(context, title, text, notificationId, intent, configurator)
    }

    override fun scheduleUpcomingNotification() {
        val prefs = context.getSharedPreferences(
                UpcomingEventReceiver.PREFS_NAME, Context.MODE_PRIVATE)
        val shownEventsTimestamp = prefs.getLong(
                UpcomingEventReceiver.PREFS_TIMESTAMP_KEY, 0L)
        val mostActualEvent = getMostActualEvent(
                GetMostActualEvent.Request(filterByStartTime(shownEventsTimestamp)
                )).data
        // An event starting at 18:00 gives an alarm at 13:00; if the order, its event or the date
        // is null, nothing is scheduled.
        val mostActualEventStartTime = mostActualEvent.order?.event?.let {
            getEventStartTime(GetEventStartTime.Request(it)).data.startTime
        }?.minus(NOTIFICATION_DEFAULT_OFFSET)?.date

        if (mostActualEventStartTime != null) {
            val startTime = mostActualEventStartTime.time

            val intent = Intent(context.applicationContext, UpcomingEventReceiver::class.java)
            // The same request code and intent are reused, so AlarmManager cancels any earlier
            // alarm for this broadcast and only the newest one stays set.
            val alarmIntent = PendingIntent.getBroadcast(context.applicationContext,
                    0, intent, PendingIntent.FLAG_IMMUTABLE)

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            // A time already in the past makes the alarm fire at once.
            alarmManager.set(
                    AlarmManager.RTC_WAKEUP,
                    startTime,
                    alarmIntent
            )
        }
    }
}
