/*
 * Reads two yes/no flags from a user's attribute map.
 */
package com.belrelia.sdk.repositories.impl.user

import com.belrelia.sdk.repositories.user.UserAttributesParser

class UserAttributesParserImpl : UserAttributesParser {
    /**
     * Kotlin's toBoolean is true only for "true", ignoring case, so a missing key or any other
     * text gives false.
     */
    override fun isOtpSetUp(attributes: Map<String, String>) = attributes[KEY_OTP_SET_UP].toBoolean()

    override fun isTempAccount(attributes: Map<String, String>) = attributes[KEY_TEMP_ACCOUNT].toBoolean()

    private companion object {
        const val KEY_OTP_SET_UP = "otp_set_up"
        const val KEY_TEMP_ACCOUNT = "temp_account"
    }
}
