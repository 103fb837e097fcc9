/*
 * Lists the payment cards of a flash account, addressed by the signed-in profile's id and the
 * flash user's member id, wrapping the repository's list in a Response inside apiResult.
 */
package com.belrelia.sdk.usecases.user.bank

import com.belrelia.sdk.models.AXSCreditCard
import com.belrelia.sdk.models.AXSFlashUser
import com.belrelia.sdk.repositories.user.bank.UserBankAccountRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.base.apiResult
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile

/**
 * The payment cards a flash account of the signed-in user keeps (for the fees of its listings).
 */
class GetCreditCards(
    private val repository: UserBankAccountRepository,
    private val getCurrentUserProfile: GetCurrentUserProfile
) : AsyncUseCase<GetCreditCards.Request, GetCreditCards.Response>() {

    override suspend fun execute(request: Request): Result<Response> {
        // Without a signed-in profile nothing is requested; the Result then holds neither data nor
        // error, which differs from an empty card list.
        val profile = getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile ?: return Result()
        return apiResult { Response(repository.getCreditCards(profile.id, request.user.memberId)) }
    }

    data class Request(val user: AXSFlashUser)
    data class Response(val creditCards: List<AXSCreditCard>)
}
