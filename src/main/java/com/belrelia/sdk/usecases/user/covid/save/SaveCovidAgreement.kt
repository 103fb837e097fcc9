package com.belrelia.sdk.usecases.user.covid.save

import android.content.Context
import com.belrelia.sdk.core.utils.time.TimeProvider
import com.belrelia.sdk.models.AXSRegionData
import com.belrelia.sdk.usecases.base.SyncUseCase
import com.belrelia.sdk.usecases.user.covid.schedule.ScheduleCovidAgreementSaving

/**
 * Keeps the acceptance on the device at once (in the SDK's preferences, read back through the
 * cache) and has it sent to the user's account in the background.
 */
class SaveCovidAgreement(
    private val context: Context,
    private val scheduleCovidAgreementSaving: ScheduleCovidAgreementSaving,
    private val timeProvider: TimeProvider
) : SyncUseCase<SaveCovidAgreement.Request, Unit>() {

    override fun execute(request: Request): Result<Unit> {
        val timestamp = timeProvider.now.date?.time ?: System.currentTimeMillis()
        context.getSharedPreferences(PREFERENCES_KEY, Context.MODE_PRIVATE).edit()
            .putString(request.key, timestamp.toString()).apply()
        request.region?.let { scheduleCovidAgreementSaving.schedule(request.key, it.regionId, timestamp) }
        return Result(Unit)
    }

    data class Request(val key: String, val region: AXSRegionData?)

    private companion object {
        const val PREFERENCES_KEY = "com.belrelia.sdk.core.shared_preferences"
    }
}
