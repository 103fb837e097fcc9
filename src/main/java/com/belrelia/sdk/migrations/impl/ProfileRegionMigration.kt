package com.belrelia.sdk.migrations.impl

import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.migrations.Migration
import com.belrelia.sdk.models.AXSFlashUser
import com.belrelia.sdk.models.AXSUserProfile

/**
 * Sets the `regionId` of each linked flash user in the cached profile to the id
 * of that user's `region`.
 */
class ProfileRegionMigration(private val cache: CacheManager) : Migration {
    override suspend fun invoke() {
        // With no cached profile there is nothing to migrate, so nothing is written back.
        val profile = cache.userProfile ?: return

        val fixedLinkedUsers = profile.linkedFlashUsers.map { user ->
            user.withFixedRegionId()
        }

        // A null single linked user stays null.
        val fixedLinkedUser = profile.linkedFlashUser?.withFixedRegionId()

        // Only the linked users change; every other profile field is copied unchanged.
        cache.userProfile = (
            profile.copy(
                linkedFlashUsers = fixedLinkedUsers,
                linkedFlashUser = fixedLinkedUser,
            )
        )
    }

    private fun AXSFlashUser.withFixedRegionId(): AXSFlashUser {
        val flashRegionId = region.regionId
        return copy(regionId = flashRegionId)
    }
}
