package com.belrelia.sdk.repositories.user.bank

import com.belrelia.sdk.api.models.token.AXSAuthorizationApiError
import com.belrelia.sdk.core.networking.AXSCall
import com.belrelia.sdk.models.AXSFlashUser

interface UserBankAccountRepository {
    /**
     * The sales balance of each flash account the signed-in user links.
     */
    fun getSalesBalances(): AXSCall<Map<AXSFlashUser, Double>, AXSAuthorizationApiError>
}
