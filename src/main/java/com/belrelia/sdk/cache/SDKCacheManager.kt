/*
 * Implements the cache on local storage, with every property backed by a delegate:
 * SharedPreferences entries for simple values, Gson JSON strings for objects, and a JSON file
 * under the app cache directory for order history. Reads and writes go through those delegates,
 * not through state held in this class. Clearing user data resets only some values and leaves
 * identity, version and the last token in place.
 */
package com.belrelia.sdk.cache

import android.content.Context
import android.content.SharedPreferences

import com.belrelia.sdk.core.utils.GsonFileDelegate
import com.belrelia.sdk.core.utils.SharedPrefsDelegate
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSIdentity
import com.belrelia.sdk.models.AXSOrderHistory
import com.belrelia.sdk.models.AXSUserProfile
import com.google.gson.Gson

import java.io.File

/**
 * Default implementation of [CacheManager] backed by SharedPreferences and a JSON file
 * in the cache directory for [AXSOrderHistory].
 */
class SDKCacheManager(context: Context) : CacheManager {

    /**
     * Private mode limits the preferences file to this app.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFERENCES_KEY, Context.MODE_PRIVATE)
    private val gson = Gson()
    /**
     * Kept in the cache directory, which Android may purge under storage pressure.
     */
    private val ordersFile = File(context.cacheDir, ORDERS_CACHE_FILE)

    override var version: String by SharedPrefsDelegate.ofString(prefs, KEY_VERSION, "")

    override var userProfile: AXSUserProfile? by SharedPrefsDelegate.ofObj(
        prefs,
        KEY_USER_PROFILE,
        { gson.toJson(it) },
        { SharedPrefsDelegate.fromJsonOrDefault(gson, it, AXSUserProfile::class.java) { null } },
        { null },
        true
    )

    override var identity: AXSIdentity? by SharedPrefsDelegate.ofObj(
        prefs,
        KEY_IDENTITY,
        { gson.toJson(it) },
        { SharedPrefsDelegate.fromJsonOrDefault(gson, it, AXSIdentity::class.java) { null } },
        { null },
        true
    )

    override var isIdentityPublished: Boolean by SharedPrefsDelegate.ofBool(prefs, KEY_IDENTITY_PUBLISHED, false, true)

    override var smsPermissionRequested: Boolean by SharedPrefsDelegate.ofBool(prefs, KEY_SMS_PERMISSION_REQUESTED, false, true)

    override var authOtpCookie: String? by SharedPrefsDelegate.ofString(prefs, KEY_AUTH_OTP_COOKIE, "")

    /**
     * Unlike the profile and identity, this passes false as the final delegate flag.
     */
    override var lastUsedToken: AXSAccessToken? by SharedPrefsDelegate.ofObj(
        prefs,
        KEY_LAST_TOKEN,
        { gson.toJson(it) },
        { SharedPrefsDelegate.fromJsonOrDefault(gson, it, AXSAccessToken::class.java) { null } },
        { null },
        false
    )

    override var orderHistory: AXSOrderHistory? by GsonFileDelegate<AXSOrderHistory>(
        gson,
        AXSOrderHistory::class.java,
        ordersFile,
        null,
        true
    )

    /**
     * Reads any key in the same preferences file and returns null when the key is absent; a key
     * that holds a non-string, such as a boolean flag, makes getString throw ClassCastException.
     */
    override fun getCustomValueByKey(key: String): String? = prefs.getString(key, null)

    /**
     * Keeps identity, its published flag, version and the last token; the OTP cookie is cleared
     * only when clearUserSession is true.
     */
    override fun clearUserCache(clearUserSession: Boolean) {
        userProfile = null
        orderHistory = null
        smsPermissionRequested = false

        if (clearUserSession) {
            authOtpCookie = null
        }
    }

    /**
     * Changing any of these names leaves values written under the old name unreadable.
     */
    companion object {
        private const val PREFERENCES_KEY = "com.belrelia.sdk.core.shared_preferences"
        private const val KEY_VERSION = "axs_sdk_version"
        private const val KEY_USER_PROFILE = "com.axssdk.cached.user_preferences"
        private const val KEY_IDENTITY = "com.axssdk.cached.identity"
        private const val KEY_IDENTITY_PUBLISHED = "identity_published"
        private const val KEY_SMS_PERMISSION_REQUESTED = "com.axssdk.auth.sms.permission.requested"
        private const val KEY_AUTH_OTP_COOKIE = "com.axssdk.auth.otp.cookie"
        private const val KEY_LAST_TOKEN = "com.axssdk.auth.last_token"
        private const val ORDERS_CACHE_FILE = "com.belrelia.sdk.core.orders.json"
    }
}
