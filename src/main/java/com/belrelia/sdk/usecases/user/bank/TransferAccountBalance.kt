/*
 * Moves an amount from a flash account to one of its bank accounts, addressed by the signed-in
 * profile's id, the member id and the bank account's id, and wraps the returned Float in a
 * Response.
 */
package com.belrelia.sdk.usecases.user.bank

import com.belrelia.sdk.models.AXSBankAccount
import com.belrelia.sdk.models.AXSFlashUser
import com.belrelia.sdk.repositories.user.bank.UserBankAccountRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.base.apiResult
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile

/**
 * Transfers [Request.balance] (the amount) of a flash account's sales balance to a bank account;
 * answers the balance left.
 */
class TransferAccountBalance(
    private val repository: UserBankAccountRepository,
    private val getCurrentUserProfile: GetCurrentUserProfile
) : AsyncUseCase<TransferAccountBalance.Request, TransferAccountBalance.Response>() {

    override suspend fun execute(request: Request): Result<Response> {
        // No signed-in profile: nothing is transferred and the Result holds neither data nor
        // error.
        val profile = getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile ?: return Result()
        return apiResult {
            Response(repository.transferBalance(profile.id, request.user.memberId, request.account.id, request.balance, request.otpCookie))
        }
    }

    /**
     * balance is the amount to move, and otpCookie is forwarded unchanged, null included.
     */
    data class Request(val user: AXSFlashUser, val account: AXSBankAccount, val balance: Float, val otpCookie: String?)
    data class Response(val balance: Float)
}
