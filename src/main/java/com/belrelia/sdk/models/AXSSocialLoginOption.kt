/*
 * The social accounts a user can sign in with.
 */
package com.belrelia.sdk.models

enum class AXSSocialLoginOption {
    FACEBOOK,
    BLIZZARD,
    APPLE
}
