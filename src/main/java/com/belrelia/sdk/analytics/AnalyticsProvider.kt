package com.belrelia.sdk.analytics

import android.util.Log
import com.belrelia.sdk.models.AXSUserProfile

/**
 * The SDK's analytics: events go to the log, tagged with the user identified last.
 */
class AnalyticsProvider {

    var userId: String? = null
        private set

    fun identifyUser(profile: AXSUserProfile) {
        userId = profile.id
    }

    fun trackEventWithValue(event: String, value: Map<String, Any?>) {
        Log.i(TAG, "$event $value user=$userId")
    }

    private companion object {
        const val TAG = "AXSAnalytics"
    }
}
