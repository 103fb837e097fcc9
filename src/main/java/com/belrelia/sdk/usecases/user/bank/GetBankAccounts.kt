/*
 * Lists the bank accounts of a flash account, addressed by the signed-in profile's id and the
 * flash user's member id, wrapping the repository's list in a Response inside apiResult.
 */
package com.belrelia.sdk.usecases.user.bank

import com.belrelia.sdk.models.AXSBankAccount
import com.belrelia.sdk.models.AXSFlashUser
import com.belrelia.sdk.repositories.user.bank.UserBankAccountRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.base.apiResult
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile

/**
 * The bank accounts a flash account of the signed-in user can transfer its balance to.
 */
class GetBankAccounts(
    private val repository: UserBankAccountRepository,
    private val getCurrentUserProfile: GetCurrentUserProfile
) : AsyncUseCase<GetBankAccounts.Request, GetBankAccounts.Response>() {

    override suspend fun execute(request: Request): Result<Response> {
        // No signed-in profile: no request is made and the Result has neither data nor error, so
        // callers must not read it as an empty list.
        val profile = getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile ?: return Result()
        return apiResult { Response(repository.getBankAccounts(profile.id, request.user.memberId)) }
    }

    data class Request(val user: AXSFlashUser)
    data class Response(val bankAccounts: List<AXSBankAccount>)
}
