/*
 * Adds a bank account with the given attributes to a flash account, addressing it by the signed-in
 * profile's id and the flash user's member id, and wraps the repository call with apiResult.
 */
package com.belrelia.sdk.usecases.user.bank

import com.belrelia.sdk.models.AXSBankAccount
import com.belrelia.sdk.models.AXSBankAccountAttributes
import com.belrelia.sdk.models.AXSFlashUser
import com.belrelia.sdk.repositories.user.bank.UserBankAccountRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.base.apiResult
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile

/**
 * Opens a bank account for a flash account of the signed-in user.
 */
class AddBankAccount(
    private val repository: UserBankAccountRepository,
    private val getCurrentUserProfile: GetCurrentUserProfile
) : AsyncUseCase<AddBankAccount.Request, AXSBankAccount>() {

    override suspend fun execute(request: Request): Result<AXSBankAccount> {
        // With no signed-in profile nothing is sent, and an empty Result with neither data nor
        // error is returned.
        val profile = getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile ?: return Result()
        return apiResult { repository.addBankAccount(profile.id, request.user.memberId, request.attributes) }
    }

    data class Request(val user: AXSFlashUser, val attributes: AXSBankAccountAttributes)
}
