package com.belrelia.sdk.migrations

/**
 * A change of the cached data that an update of the SDK needs.
 */
interface Migration {
    suspend operator fun invoke()
}
