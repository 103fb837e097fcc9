/*
 * Open base for API errors; isUnauthorized is true only when code equals 401.
 */
package com.belrelia.sdk.api.models.token

import com.belrelia.sdk.core.networking.AXSApiError

open class AXSAuthorizationApiError : AXSApiError() {
    val isUnauthorized get() = code == 401
}
