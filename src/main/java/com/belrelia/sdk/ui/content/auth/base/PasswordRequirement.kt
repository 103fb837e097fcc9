package com.belrelia.sdk.ui.content.auth.base

/**
 * The rules a new password is checked against, each shown ticked once met.
 */
enum class PasswordRequirement {
    Uppercase, Lowercase, Number, Length, Match
}

private const val PASSWORD_MIN_LENGTH = 8

/**
 * The rules [password] meets; Match (with [repeat]) is only checked where the password is typed
 * twice.
 */
fun passedPasswordRequirements(password: String, repeat: String? = null): Set<PasswordRequirement> =
    PasswordRequirement.values().filter {
        when (it) {
            PasswordRequirement.Uppercase -> password.any(Char::isUpperCase)
            PasswordRequirement.Lowercase -> password.any(Char::isLowerCase)
            PasswordRequirement.Number -> password.any(Char::isDigit)
            PasswordRequirement.Length -> password.length >= PASSWORD_MIN_LENGTH
            PasswordRequirement.Match -> repeat != null && password.isNotEmpty() && password == repeat
        }
    }.toSet()
