package com.belrelia.sdk.models

/**
 * What a new bank account is opened with.
 */
data class AXSBankAccountAttributes(
    val firstName: String,
    val lastName: String,
    val routingNumber: String,
    val accountNumber: String,
    val accountType: AXSBankAccount.Type,
    val address1: String,
    val address2: String,
    val zipCode: String,
    val state: String,
    val city: String,
)
