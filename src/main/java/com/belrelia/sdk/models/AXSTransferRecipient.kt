/*
 * Whom tickets are transferred to, with an optional message; any field may be absent.
 */
package com.belrelia.sdk.models

import java.io.Serializable

data class AXSTransferRecipient(
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val message: String? = null,
    val transferActionId: String? = null,
) : Serializable
