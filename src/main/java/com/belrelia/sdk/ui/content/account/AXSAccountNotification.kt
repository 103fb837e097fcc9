package com.belrelia.sdk.ui.content.account

/**
 * What the account screen tells the user when it is shown again.
 */
enum class AXSAccountNotification {
    None,
    LoadBalancesError,
    LoggedOut,
}
