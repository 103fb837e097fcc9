/*
 * Schedules and performs a daily background calendar sync through WorkManager. scheduleWork
 * enqueues a periodic request whose first run is delayed until about 3 AM, and each run calls
 * CalendarUpdateSyncAdapter.updateCalendar with the sync account from RedesignCalendarActivity.
 */
package com.belravel.nba.mobile.calendar.sync

import android.content.Context

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.belravel.nba.mobile.calendar.RedesignCalendarActivity

import java.time.Duration

import org.joda.time.DateTime

class PeriodicCalendarSyncWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    /**
     * Reports success whatever the sync does, so WorkManager never retries a run.
     */
    override fun doWork(): Result {
        CalendarUpdateSyncAdapter.updateCalendar(applicationContext, RedesignCalendarActivity.getSyncAccount(applicationContext),{},0,true)
        return Result.success()
    }

    companion object {
        fun scheduleWork(c: Context) {
            val workManager = WorkManager.getInstance(c)

            val repeatInterval = Duration.ofDays(1)

            // With a one-day interval, a three-hour flex lets each run fall in the last three
            // hours of its period.
            val flexInterval = Duration.ofHours(3)

            // The positional Constraints arguments require a connected network and that the device
            // be charging.
            val syncWorker =
                PeriodicWorkRequest.Builder(
                    PeriodicCalendarSyncWorker::class.java, repeatInterval, flexInterval
                ).setConstraints(
                    Constraints(
                        NetworkType.CONNECTED,
                        true
                    )
                )

            val startDelay = Duration.ofHours(hoursTill3AM())

            syncWorker.setInitialDelay(startDelay)

            workManager.enqueue(syncWorker.build())
        }

        /**
         * Counts whole hours from the current hour to 3 AM, ignoring minutes: at 22:40 it gives 27
         * − 22 = 5, at 1:10 it gives 3 − 1 = 2, and at 3:00 a full 24.
         */
        fun hoursTill3AM(): Long{
            val hourOfDay = DateTime().hourOfDay
            val hoursUntilUpdate = if(hourOfDay < 3){
                3L
            }
            else{
                27L
            }

            return hoursUntilUpdate - hourOfDay
        }
    }
}
