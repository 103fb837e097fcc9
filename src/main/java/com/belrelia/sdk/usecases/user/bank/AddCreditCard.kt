/*
 * Adds a card to a flash account, addressed by the signed-in profile's id and the flash user's
 * member id; the card number, expiry month and year and security code go to the repository as
 * given, with no checks here.
 */
package com.belrelia.sdk.usecases.user.bank

import com.belrelia.sdk.models.AXSCreditCard
import com.belrelia.sdk.models.AXSFlashUser
import com.belrelia.sdk.repositories.user.bank.UserBankAccountRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.base.apiResult
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile

/**
 * Adds a payment card to a flash account of the signed-in user.
 */
class AddCreditCard(
    private val repository: UserBankAccountRepository,
    private val getCurrentUserProfile: GetCurrentUserProfile
) : AsyncUseCase<AddCreditCard.Request, AXSCreditCard>() {

    override suspend fun execute(request: Request): Result<AXSCreditCard> {
        // No signed-in profile: no request is made and the Result holds neither data nor error.
        val profile = getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile ?: return Result()
        return apiResult {
            repository.addCreditCard(profile.id, request.user.memberId, request.number, request.expirationMonth,
                request.expirationYear, request.securityCode)
        }
    }

    data class Request(val user: AXSFlashUser, val number: String, val expirationMonth: Int, val expirationYear: Int, val securityCode: String)
}
