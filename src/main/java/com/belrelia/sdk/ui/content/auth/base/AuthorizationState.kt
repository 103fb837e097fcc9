package com.belrelia.sdk.ui.content.auth.base

/** Whether a user is signed in. */
enum class AuthorizationState {
    Authorized,
    Unauthorized
}
