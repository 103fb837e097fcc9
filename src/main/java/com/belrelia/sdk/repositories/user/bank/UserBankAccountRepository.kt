/*
 * Suspending money operations of a flash account, each keyed by both userId and memberId. They
 * cover the balance, bank accounts, transfers out of the balance and credit cards.
 */
package com.belrelia.sdk.repositories.user.bank

import com.belrelia.sdk.models.AXSBankAccount
import com.belrelia.sdk.models.AXSBankAccountAttributes
import com.belrelia.sdk.models.AXSCreditCard

/**
 * The sales balance, bank accounts and payment cards of a user's flash account ([memberId]).
 */
interface UserBankAccountRepository {
    suspend fun getBalance(userId: String, memberId: Long): Float
    suspend fun getBankAccounts(userId: String, memberId: Long): List<AXSBankAccount>
    suspend fun addBankAccount(userId: String, memberId: Long, attributes: AXSBankAccountAttributes): AXSBankAccount
    suspend fun deleteBankAccount(userId: String, memberId: Long, accountId: String)
    /**
     * Returns the balance reported by the transfer response; a null otpCookie sends no OTP cookie.
     */
    suspend fun transferBalance(userId: String, memberId: Long, accountId: String, amount: Float, otpCookie: String?): Float
    suspend fun getCreditCards(userId: String, memberId: Long): List<AXSCreditCard>
    /**
     * The card number and security code are Strings, which keeps leading zeros; month and year are
     * plain Ints.
     */
    suspend fun addCreditCard(userId: String, memberId: Long, number: String, expirationMonth: Int, expirationYear: Int, securityCode: String): AXSCreditCard
}
