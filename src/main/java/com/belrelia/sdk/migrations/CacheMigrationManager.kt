package com.belrelia.sdk.migrations

import com.belrelia.sdk.migrations.version.VersionParser

/**
 * Runs every migration, in order, when the cache comes from an older SDK than this one.
 */
class CacheMigrationManager(
    private val versionParser: VersionParser,
    private vararg val migrations: Migration
) : MigrationManager {

    override suspend fun migrate(fromVersion: String, toVersion: String) {
        if (versionParser.compare(fromVersion, toVersion) >= 0) return
        migrations.forEach { it() }
    }
}
