/*
 * Declares the Retrofit endpoints for the balance, bank accounts, transfers and credit cards of a
 * user's flash account. Each endpoint puts userId and memberId into the path. Every method
 * suspends, so it must be called from a coroutine. Balance, NewCard and Transfer are the small
 * bodies that the configured converter serializes or parses.
 */
package com.belrelia.sdk.repositories.impl.user.bank

import com.belrelia.sdk.models.AXSBankAccount
import com.belrelia.sdk.models.AXSBankAccountAttributes
import com.belrelia.sdk.models.AXSCreditCard
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface UserBankAccountApi {
    @GET("v1/users/{userId}/flash/{memberId}/balance")
    suspend fun getBalance(@Path("userId") userId: String, @Path("memberId") memberId: Long): Balance

    @GET("v1/users/{userId}/flash/{memberId}/bank-accounts")
    suspend fun getBankAccounts(@Path("userId") userId: String, @Path("memberId") memberId: Long): List<AXSBankAccount>

    @POST("v1/users/{userId}/flash/{memberId}/bank-accounts")
    suspend fun addBankAccount(
        @Path("userId") userId: String,
        @Path("memberId") memberId: Long,
        @Body attributes: AXSBankAccountAttributes
    ): AXSBankAccount

    /**
     * Deleting an account answers with a Balance body rather than an empty one.
     */
    @DELETE("v1/users/{userId}/flash/{memberId}/bank-accounts/{accountId}")
    suspend fun deleteBankAccount(
        @Path("userId") userId: String,
        @Path("memberId") memberId: Long,
        @Path("accountId") accountId: String
    ): Balance

    /**
     * A null otpCookie makes Retrofit leave the X-Otp-Cookie header out entirely rather than
     * sending an empty value.
     */
    @POST("v1/users/{userId}/flash/{memberId}/transfers")
    suspend fun transferBalance(
        @Path("userId") userId: String,
        @Path("memberId") memberId: Long,
        @Header("X-Otp-Cookie") otpCookie: String?,
        @Body transfer: Transfer
    ): Balance

    @GET("v1/users/{userId}/flash/{memberId}/credit-cards")
    suspend fun getCreditCards(@Path("userId") userId: String, @Path("memberId") memberId: Long): List<AXSCreditCard>

    @POST("v1/users/{userId}/flash/{memberId}/credit-cards")
    suspend fun addCreditCard(@Path("userId") userId: String, @Path("memberId") memberId: Long, @Body card: NewCard): AXSCreditCard

    class Balance(val balance: Float)

    /**
     * The full card number and security code are carried as Strings in the request body, which
     * keeps any leading zeros.
     */
    class NewCard(val number: String, val expirationMonth: Int, val expirationYear: Int, val securityCode: String)

    class Transfer(val accountId: String, val amount: Float)
}
