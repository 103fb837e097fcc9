/*
 * Writes each API failure to the platform log as a warning, naming where it came from together
 * with the error's code and message.
 */
package com.belrelia.sdk.analytics.errors

import android.util.Log
import com.belrelia.sdk.core.networking.AXSApiError

/**
 * Reports the API errors the user met.
 */
class AXSErrorTracker {
    fun track(source: String, error: AXSApiError) {
        Log.w(TAG, "$source failed: ${error.code} ${error.message}")
    }

    private companion object {
        const val TAG = "AXSErrorTracker"
    }
}
