/*
 * The user's orders together with the moment they were last updated.
 */
package com.belrelia.sdk.models

data class AXSOrderHistory(
    val orders: List<AXSOrder>,
    val updateDate: AXSTime,
)
