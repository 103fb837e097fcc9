package com.belrelia.sdk.repositories.user.bank

import com.belrelia.sdk.models.AXSBankAccount
import com.belrelia.sdk.models.AXSBankAccountAttributes

/**
 * The sales balance and bank accounts of a user's flash account ([memberId]).
 */
interface UserBankAccountRepository {
    suspend fun getBalance(userId: String, memberId: Long): Float
    suspend fun getBankAccounts(userId: String, memberId: Long): List<AXSBankAccount>
    suspend fun addBankAccount(userId: String, memberId: Long, attributes: AXSBankAccountAttributes): AXSBankAccount
    suspend fun deleteBankAccount(userId: String, memberId: Long, accountId: String)
    suspend fun transferBalance(userId: String, memberId: Long, accountId: String, amount: Float, otpCookie: String?): Float
}
