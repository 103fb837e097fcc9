package com.belrelia.sdk.migrations.impl

import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.migrations.Migration
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSTime
import com.belrelia.sdk.usecases.user.profile.LoadUserProfile

/**
 * A user signed in with the older SDK, whose token is kept under its key, stays signed in: the
 * profile is loaded with that token.
 */
class LegacyProfileMigration(
    private val cache: CacheManager,
    private val loadUserProfile: LoadUserProfile
) : Migration {
    override suspend fun invoke() {
        if (cache.userProfile != null) return
        val token = cache.getCustomValueByKey(KEY_LEGACY_ACCESS_TOKEN) ?: return
        loadUserProfile(LoadUserProfile.Request(AXSAccessToken(token, null, AXSTime(null)))).data?.let {
            cache.userProfile = it
        }
    }

    private companion object {
        const val KEY_LEGACY_ACCESS_TOKEN = "com.axssdk.access_token"
    }
}
