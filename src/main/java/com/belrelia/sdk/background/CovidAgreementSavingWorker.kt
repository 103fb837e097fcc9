/*
 * WorkManager worker that posts a stored agreement through the injected PostCovidAgreement use
 * case. It builds the request from the key, region id and timestamp that
 * ScheduleCovidAgreementSavingInBackground puts in its input data.
 */
package com.belrelia.sdk.background

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.belrelia.sdk.usecases.user.covid.save.PostCovidAgreement
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CovidAgreementSavingWorker(context: Context, params: WorkerParameters) : Worker(context, params), KoinComponent {

    private val postCovidAgreement by inject<PostCovidAgreement>()

    override fun doWork(): Result {
        // A missing key or region id fails the work for good without retrying; a missing timestamp
        // becomes 0.
        val request = PostCovidAgreement.Request(
            key = inputData.getString(KEY) ?: return Result.failure(),
            regionId = inputData.getString(REGION_ID) ?: return Result.failure(),
            timestamp = inputData.getLong(TIMESTAMP, 0L),
        )
        // doWork already runs on a background thread, so blocking there to await the suspend call
        // is acceptable.
        val result = runBlocking { postCovidAgreement(request) }
        return when {
            // Any error in the result asks WorkManager to run the work again later.
            result.error != null -> Result.retry()
            else -> Result.success()
        }
    }

    companion object {
        const val KEY = "key"
        const val REGION_ID = "regionId"
        const val TIMESTAMP = "timestamp"
    }
}
