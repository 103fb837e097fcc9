package com.belrelia.sdk.migrations.impl

import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.migrations.Migration

/**
 * Orders cached by an older SDK are dropped; the next load fetches them whole.
 */
class InvalidateOrderHistoryMigration(private val cache: CacheManager) : Migration {
    override suspend fun invoke() {
        cache.orderHistory = null
    }
}
