/*
 * Contract to schedule saving an agreement key for a region at a timestamp.
 */
package com.belrelia.sdk.usecases.user.covid.schedule

interface ScheduleCovidAgreementSaving {
    fun schedule(key: String, regionId: String, timestamp: Long)
}
