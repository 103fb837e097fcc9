/*
 * Implements ScheduleCovidAgreementSaving by enqueuing a one-time WorkManager request whose input
 * data carries the key, region id and timestamp.
 */
package com.belrelia.sdk.background

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.belrelia.sdk.usecases.user.covid.schedule.ScheduleCovidAgreementSaving

/**
 * Sends the acceptance in the background (CovidAgreementSavingWorker), retrying on failure.
 */
class ScheduleCovidAgreementSavingInBackground(
    private val workManager: WorkManager
) : ScheduleCovidAgreementSaving {

    override fun schedule(key: String, regionId: String, timestamp: Long) {
        // The data keys are CovidAgreementSavingWorker's constants, so both sides read the same
        // names. enqueue returns at once, and each call adds a separate request, so calling it
        // twice posts twice.
        workManager.enqueue(
            OneTimeWorkRequest.Builder(CovidAgreementSavingWorker::class.java)
                .setInputData(
                    Data.Builder()
                        .putString(CovidAgreementSavingWorker.KEY, key)
                        .putString(CovidAgreementSavingWorker.REGION_ID, regionId)
                        .putLong(CovidAgreementSavingWorker.TIMESTAMP, timestamp)
                        .build()
                )
                .build()
        )
    }
}
