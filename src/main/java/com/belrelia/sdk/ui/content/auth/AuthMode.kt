package com.belrelia.sdk.ui.content.auth

/**
 * The screen the auth flow opens with.
 */
enum class AuthMode {
    SignIn,
    SignUp
}
