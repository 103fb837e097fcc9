/*
 * Profile-save error whose isOtpRequired is true when code is 412, beside the inherited 401 check.
 */
package com.belrelia.sdk.api.models.user

import com.belrelia.sdk.api.models.token.AXSAuthorizationApiError

class AXSSaveUserProfileError : AXSAuthorizationApiError() {
    val isOtpRequired get() = code == 412
}
