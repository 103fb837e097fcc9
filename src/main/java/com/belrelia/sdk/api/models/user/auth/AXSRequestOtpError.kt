/*
 * An OTP request error that reads the "message" field from the JSON body and treats HTTP 429 as
 * the request limit being reached.
 */
package com.belrelia.sdk.api.models.user.auth

import com.belrelia.sdk.api.models.token.AXSAuthorizationApiError
import com.google.gson.JsonParser

class AXSRequestOtpError : AXSAuthorizationApiError() {
    var maxRequestsReached: Boolean by map
        internal set

    override fun parse(rawError: String?, code: Int) {
        message = parseMessage(rawError)
        // A 429 sets the flag and skips the parent's parsing; any other code also runs the
        // parent's parse.
        if (code == 429) maxRequestsReached = true
        else super.parse(rawError, code)
    }

    private fun parseMessage(rawError: String?): String? =
        if (rawError != null) {
            try {
                // Malformed JSON, a non-object body or a missing key throws here and yields null.
                JsonParser.parseString(rawError).asJsonObject["message"].asString
            } catch (e: Exception) {
                null
            }
        } else null
}
