package com.belrelia.sdk.ui.content.auth.base

/**
 * The rules a new password is checked against, each shown ticked once met.
 */
enum class PasswordRequirement {
    Uppercase, Lowercase, Number, Length, Match
}
