package com.belrelia.sdk.models

data class AXSTransferRecipient(
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val message: String? = null,
    val transferActionId: String? = null,
)
