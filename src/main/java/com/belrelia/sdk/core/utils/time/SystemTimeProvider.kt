/*
 * Gives the device clock's current moment, read anew on each access.
 */
package com.belrelia.sdk.core.utils.time

import com.belrelia.sdk.models.AXSTime

class SystemTimeProvider : TimeProvider {
    override val now: AXSTime get() = AXSTime.now
}
