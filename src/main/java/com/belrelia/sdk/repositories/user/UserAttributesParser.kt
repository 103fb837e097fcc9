/*
 * Reads OTP setup and temporary-account flags from string attributes.
 */
package com.belrelia.sdk.repositories.user

interface UserAttributesParser {
    fun isOtpSetUp(attributes: Map<String, String>): Boolean
    fun isTempAccount(attributes: Map<String, String>): Boolean
}
