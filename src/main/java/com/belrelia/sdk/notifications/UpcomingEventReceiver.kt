/*
 * Handles the alarm set by the scheduler: picks the most relevant event starting after the last
 * notified start time, shows a notification for it, stores that start time in shared preferences
 * and asks the scheduler for the next alarm. Dependencies come from Koin injection because the
 * system creates the receiver itself. The timestamp must be saved before rescheduling, since the
 * scheduler's filter reads it to skip the event just shown.
 */
package com.belrelia.sdk.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import com.belrelia.sdk.models.AXSEvent
import com.belrelia.sdk.usecases.notifications.manager.InAppNotificationScheduler
import com.belrelia.sdk.usecases.user.tickets.upcoming.GetEventStartTime
import com.belrelia.sdk.usecases.user.tickets.upcoming.GetMostActualEvent

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpcomingEventReceiver : BroadcastReceiver(), KoinComponent {

    companion object {
        const val PREFS_NAME = "com.belrelia.android.notifications"
        const val PREFS_TIMESTAMP_KEY = "axs.shown_notification_timestamp"
        /**
         * Incremented per notification so each gets its own id and none replaces another; being a
         * static field, it restarts at 0 with the process.
         */
        private var notificationId: Int = 0
    }

    private val getMostActualEvent by inject<GetMostActualEvent>()
    private val getEventStartTime by inject<GetEventStartTime>()
    private val notificationScheduler by inject<InAppNotificationScheduler>()

    private fun filterByStartTime(shownEventsTimestamp: Long): (AXSEvent) -> (Boolean) {
        return { event ->
            val startTime = getEventStartTime(GetEventStartTime.Request(event)).data.startTime.date
            (startTime?.time ?: 0L) > shownEventsTimestamp
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val prefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE)
        val shownEventsTimestamp = prefs.getLong(
                PREFS_TIMESTAMP_KEY, 0L)
        val mostActualEvent = getMostActualEvent(
                GetMostActualEvent.Request(filterByStartTime(shownEventsTimestamp))
        ).data
        val mostActualEvent1 = mostActualEvent.order?.event
        val mostActualEventStartTime = mostActualEvent1?.let {
            // The stored value is the real start time, without the five-hour offset, so it
            // compares directly against start dates in the filter.
            getEventStartTime(GetEventStartTime.Request(it)).data.startTime.date
        }

        // With no event or no date, nothing is shown and no new alarm is set, so the chain stops
        // here.
        if (mostActualEvent1 != null && mostActualEventStartTime != null) {
            showNotification(context, mostActualEvent1)
            val startTime = mostActualEventStartTime.time
            val edit = prefs.edit()
            edit.putLong(PREFS_TIMESTAMP_KEY, startTime)
            // commit writes synchronously, so the new timestamp is saved before the scheduler
            // reads the same key.
            edit.commit()
            notificationScheduler.scheduleUpcomingNotification()
        }
    }

    private fun showNotification(context: Context, event: AXSEvent) {
        val notificationMessage = context.getString(R.string.event_notification_message)
        // The title is formatted with the event title, and BigTextStyle lets the full message
        // expand beyond one line.
        notificationScheduler.showNotification(
                context.getString(R.string.event_notification_title, event.title),
                notificationMessage,
                notificationId++,
                { builder ->
                    builder.setStyle(NotificationCompat.BigTextStyle().bigText(notificationMessage))
                })
    }
}
