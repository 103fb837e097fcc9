package com.belrelia.sdk.migrations

interface MigrationManager {
    /**
     * Brings the cache written by SDK [fromVersion] ("" when none was kept) up to [toVersion].
     */
    suspend fun migrate(fromVersion: String, toVersion: String)
}
