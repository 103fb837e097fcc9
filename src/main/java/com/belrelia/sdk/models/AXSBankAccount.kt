package com.belrelia.sdk.models

import java.io.Serializable

/**
 * A bank account of a flash user that sales balances are transferred to.
 */
data class AXSBankAccount(
    val id: String,
    val firstName: String,
    val lastName: String,
    val accountNumber: String,
    val accountType: Type,
) : Serializable {

    enum class Type { Checking, Savings }
}
