package com.belrelia.sdk.usecases.user.flash

import com.belrelia.sdk.models.AXSFlashUser
import com.belrelia.sdk.repositories.user.bank.UserBankAccountRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase

class GetFlashUsersWithSalesBalances(
    private val repository: UserBankAccountRepository
) : AsyncUseCase<GetFlashUsersWithSalesBalances.Request, GetFlashUsersWithSalesBalances.Response>() {

    override suspend fun execute(request: Request): Result<Response> {
        val response = repository.getSalesBalances().executeAsync()
        return Result(response.data?.let { Response(it) }, response.error?.let { Error(it) })
    }

    class Request
    data class Response(val balances: Map<AXSFlashUser, Double>)
}
