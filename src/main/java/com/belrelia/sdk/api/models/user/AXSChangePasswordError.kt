/*
 * Authorization error whose isPasswordRejected is true when code is 400, beside the inherited 401
 * check.
 */
package com.belrelia.sdk.api.models.user

import com.belrelia.sdk.api.models.token.AXSAuthorizationApiError

class AXSChangePasswordError : AXSAuthorizationApiError() {
    val isPasswordRejected get() = code == 400
}
