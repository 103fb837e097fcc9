/*
 * Reads the linked flash users synchronously and publishes one row per user with a null balance
 * and isLoading true. It then fetches every balance concurrently and publishes all of them
 * together once the last one returns. The `balances` stream starts with no rows and not loading,
 * and init runs reload once.
 */
package com.belrelia.sdk.ui.content.account.bank.balances

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.content.account.Account
import com.belrelia.sdk.usecases.user.bank.GetAccountBalance
import com.belrelia.sdk.usecases.user.flash.GetFlashUsersWithSalesBalances
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * The sales balance of each linked flash account: the rows show at once, each balance as it loads
 * (null when it failed).
 */
internal class SalesBalancesListViewModel(
    private val getFlashUsersWithSalesBalances: GetFlashUsersWithSalesBalances,
    private val getAccountBalance: GetAccountBalance
) : BaseViewModel() {

    /** The rows, and whether their balances are loading. */
    class Balances(val data: List<Account.SalesBalance>, val isLoading: Boolean)

    class BalancesLiveData : MutableLiveData<Balances>(Balances(emptyList(), false)) {
        /**
         * The `!!` holds because the live data starts with a value and this class only ever sets
         * non-null ones.
         */
        val isLoading: Boolean get() = value!!.isLoading
    }

    val balances = BalancesLiveData()

    init {
        reload()
    }

    fun reload() {
        // This call runs on the caller's thread, before any coroutine starts.
        val users = getFlashUsersWithSalesBalances(GetFlashUsersWithSalesBalances.Request()).data.users
        balances.value = Balances(users.map { Account.SalesBalance(it, null) }, true)
        viewModelScope.launch {
            val loaded = users.map { user ->
                async { Account.SalesBalance(user, getAccountBalance(GetAccountBalance.Request(user)).data?.balance) }
            }.awaitAll()
            // awaitAll keeps the order of `users`, so the rows stay where they were shown during
            // loading.
            balances.value = Balances(loaded, false)
        }
    }
}
