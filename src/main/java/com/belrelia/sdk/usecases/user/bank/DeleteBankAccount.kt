/*
 * Deletes a bank account by its id from a flash account, addressed by the signed-in profile's id
 * and the flash user's member id, through apiResult.
 */
package com.belrelia.sdk.usecases.user.bank

import com.belrelia.sdk.models.AXSBankAccount
import com.belrelia.sdk.models.AXSFlashUser
import com.belrelia.sdk.repositories.user.bank.UserBankAccountRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.base.apiResult
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile

/**
 * Removes a bank account of a flash account of the signed-in user.
 */
class DeleteBankAccount(
    private val repository: UserBankAccountRepository,
    private val getCurrentUserProfile: GetCurrentUserProfile
) : AsyncUseCase<DeleteBankAccount.Request, Unit>() {

    override suspend fun execute(request: Request): Result<Unit> {
        // No signed-in profile means no request and an empty Result, with neither data nor error.
        val profile = getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile ?: return Result()
        return apiResult { repository.deleteBankAccount(profile.id, request.user.memberId, request.account.id) }
    }

    /**
     * Only the account's id is used from the given account.
     */
    data class Request(val user: AXSFlashUser, val account: AXSBankAccount)
}
