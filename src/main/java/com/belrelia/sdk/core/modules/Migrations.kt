package com.belrelia.sdk.core.modules

import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.migrations.MigrationManager
import com.belrelia.sdk.migrations.impl.InvalidateOrderHistoryMigration
import com.belrelia.sdk.migrations.impl.LegacyProfileMigration
import com.belrelia.sdk.migrations.impl.ProfileRegionMigration
import com.belrelia.sdk.migrations.version.VersionParser
import com.belrelia.sdk.migrations.CacheMigrationManager
import com.belrelia.sdk.usecases.user.profile.LoadUserProfile
import org.koin.dsl.module

/**
 * Koin module providing all `migrations`-layer dependencies for the AXS SDK.
 *
 * - [MigrationManager] -> [CacheMigrationManager], built from a [VersionParser] and the
 *   three concrete migrations registered below.
 * - [LegacyProfileMigration], [ProfileRegionMigration],
 *   [InvalidateOrderHistoryMigration] each depend on [CacheManager] and, for
 *   [LegacyProfileMigration], on [LoadUserProfile].
 * - [VersionParser] is created without dependencies.
 */
val migrationsModule =
    module {
        // As a factory, every injection of MigrationManager builds a new manager and new
        // migrations; nothing is shared.
        factory<MigrationManager> {
            // Arguments are positional, so this is the order the manager receives the migrations.
            CacheMigrationManager(
                get<VersionParser>(),
                get<LegacyProfileMigration>(),
                get<InvalidateOrderHistoryMigration>(),
                get<ProfileRegionMigration>(),
            )
        }

        factory {
            // CacheManager and LoadUserProfile must come from another loaded Koin module, or get()
            // fails at resolution.
            LegacyProfileMigration(get<CacheManager>(), get<LoadUserProfile>())
        }

        factory {
            ProfileRegionMigration(get<CacheManager>())
        }

        factory {
            InvalidateOrderHistoryMigration(get<CacheManager>())
        }

        factory { VersionParser() }
    }
