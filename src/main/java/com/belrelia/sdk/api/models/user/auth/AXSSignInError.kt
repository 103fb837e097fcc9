package com.belrelia.sdk.api.models.user.auth

import com.belrelia.sdk.api.models.token.AXSAuthorizationApiError

class AXSSignInError : AXSAuthorizationApiError() {
    val invalidCredentials get() = code == 401 || code == 403

    /** The request was stopped by the bot protection in front of the API. */
    val distilBlocked get() = code == 405
}
