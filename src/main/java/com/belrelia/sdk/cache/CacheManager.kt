/*
 * Defines the SDK's persistent cache contract: readable, writable slots for user, order, identity
 * and auth state, plus a user-data reset and raw string lookup by key.
 */
package com.belrelia.sdk.cache

import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSIdentity
import com.belrelia.sdk.models.AXSOrderHistory
import com.belrelia.sdk.models.AXSUserProfile

interface CacheManager {
    var userProfile: AXSUserProfile?
    var orderHistory: AXSOrderHistory?
    var identity: AXSIdentity?
    var isIdentityPublished: Boolean
    var smsPermissionRequested: Boolean
    var authOtpCookie: String?
    var lastUsedToken: AXSAccessToken?
    var version: String

    fun clearUserCache(clearUserSession: Boolean)
    fun getCustomValueByKey(key: String): String?
}
