package com.belrelia.sdk.models

import java.io.Serializable

/** A payment card on the seller's account: which card it is, shown by its type and last digits. */
data class AXSCreditCard(
    val id: String,
    val type: String,
    val lastDigits: String,
    val expirationMonth: Int,
    val expirationYear: Int,
) : Serializable
