/*
 * A source of the current moment, so callers can substitute the clock.
 */
package com.belrelia.sdk.core.utils.time

import com.belrelia.sdk.models.AXSTime

interface TimeProvider {
    val now: AXSTime
}
