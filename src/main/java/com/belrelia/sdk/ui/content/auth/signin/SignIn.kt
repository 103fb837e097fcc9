package com.belrelia.sdk.ui.content.auth.signin

object SignIn {
    /** Messages the sign-in screen shows on arrival, posted by the other auth screens. */
    enum class Notification {
        ResetPasswordSent,
        JustSignedOut,
        Error
    }
}
