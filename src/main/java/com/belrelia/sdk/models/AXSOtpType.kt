/*
 * Whether a one-time code is for signing in or for a protected action.
 */
package com.belrelia.sdk.models

enum class AXSOtpType(val value: String) {
    AuthAction("auth"),
    ProtectedAction("protected")
}
