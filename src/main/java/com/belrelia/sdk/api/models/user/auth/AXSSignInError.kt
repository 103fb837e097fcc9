package com.belrelia.sdk.api.models.user.auth

import com.belrelia.sdk.api.models.token.AXSAuthorizationApiError

class AXSSignInError : AXSAuthorizationApiError() {
    val isWrongCredentials get() = code == 401 || code == 403
}
