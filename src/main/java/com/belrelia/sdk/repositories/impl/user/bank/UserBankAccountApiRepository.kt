/*
 * Adapts UserBankAccountApi to UserBankAccountRepository by passing the ids through. It builds the
 * Transfer and NewCard bodies from plain arguments and unwraps Balance responses to their Float.
 */
package com.belrelia.sdk.repositories.impl.user.bank

import com.belrelia.sdk.models.AXSBankAccountAttributes
import com.belrelia.sdk.repositories.user.bank.UserBankAccountRepository

class UserBankAccountApiRepository(private val api: UserBankAccountApi) : UserBankAccountRepository {
    override suspend fun getBalance(userId: String, memberId: Long) = api.getBalance(userId, memberId).balance
    override suspend fun getBankAccounts(userId: String, memberId: Long) = api.getBankAccounts(userId, memberId)
    override suspend fun addBankAccount(userId: String, memberId: Long, attributes: AXSBankAccountAttributes) =
        api.addBankAccount(userId, memberId, attributes)
    /**
     * The Balance the delete returns is discarded; the block body keeps the return type Unit, as
     * the interface declares.
     */
    override suspend fun deleteBankAccount(userId: String, memberId: Long, accountId: String) {
        api.deleteBankAccount(userId, memberId, accountId)
    }
    /**
     * Returns only the balance field of the transfer response; a null otpCookie is forwarded as it
     * stands.
     */
    override suspend fun transferBalance(userId: String, memberId: Long, accountId: String, amount: Float, otpCookie: String?) =
        api.transferBalance(userId, memberId, otpCookie, UserBankAccountApi.Transfer(accountId, amount)).balance
    override suspend fun getCreditCards(userId: String, memberId: Long) = api.getCreditCards(userId, memberId)
    override suspend fun addCreditCard(userId: String, memberId: Long, number: String, expirationMonth: Int, expirationYear: Int, securityCode: String) =
        api.addCreditCard(userId, memberId, UserBankAccountApi.NewCard(number, expirationMonth, expirationYear, securityCode))
}
