package com.belrelia.sdk.ui

import com.belrelia.sdk.models.AXSRegionData
import com.belrelia.sdk.ui.content.account.AXSAccountNotification
import com.belrelia.sdk.ui.content.account.MyAccountViewModel
import com.belrelia.sdk.ui.content.account.appearance.AppearanceViewModel
import com.belrelia.sdk.ui.content.account.bank.SalesBalanceViewModel
import com.belrelia.sdk.ui.content.account.bank.add.AddBankAccountViewModel
import com.belrelia.sdk.ui.content.account.bank.balances.SalesBalancesListViewModel
import com.belrelia.sdk.ui.content.account.bank.transfer.TransferBalanceViewModel
import com.belrelia.sdk.ui.content.account.customize.CustomizeViewModel
import com.belrelia.sdk.ui.content.account.info.password.change.ChangePasswordViewModel
import com.belrelia.sdk.ui.content.account.orders.OrderHistoryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * definition for common KoIn module of SDK UI
 */
val sdkUIModule = module {
}

/**
 * definition for KoIn account module of SDK UI
 */
val sdkUIAccountModule = module {

    // The notification is not in the Koin graph; callers must supply it through parametersOf, or
    // creation fails.
    viewModel { (accountNotification: AXSAccountNotification) ->
        MyAccountViewModel(
            notification = accountNotification,
            uiPreferencesRepository = get(),
            getAccountBalance = get(),
            isUserAuthorized = get(),
            getCurrentUserProfile = get(),
            locales = get(),
            createUserImageUseCase = get(),
            getFlashUsersWithSalesBalances = get()
        )
    }
    viewModel { OrderHistoryViewModel(get()) }
    // Each get() is resolved by the type of its constructor slot, so reordering those parameters
    // needs no change here.
    viewModel { CustomizeViewModel(get(), get(), get(), get()) }
    viewModel { ChangePasswordViewModel(get()) }
    viewModel { (userId: Long) -> AddBankAccountViewModel(userId, get(), get()) }
    viewModel { SalesBalancesListViewModel(get(), get()) }
    // Parameters are read by position: userId first, then the AXSRegionData, in the order given to
    // parametersOf.
    viewModel { (userId: Long, accountData: AXSRegionData) ->
        SalesBalanceViewModel(
            userId = userId,
            salesBalance = accountData,
            getCurrentUserProfile = get(),
            getAccountBalance = get(),
            getBankAccountsUseCase = get(),
            deleteBankAccount = get(),
            locales = get()
        )
    }
    // accountId is declared Float, so callers must pass a Float in parametersOf; a Long or Int in
    // that slot fails the cast when the view model is created.
    viewModel { (userId: Long, accountId: Float) ->
        TransferBalanceViewModel(
            userId = userId,
            accountId = accountId,
            getBankAccountsUseCase = get(),
            getFlashUserUseCase = get(),
            locales = get()
        )
    }
    viewModel { AppearanceViewModel(get()) }
}

/**
 * definition for KoIn authentication module of SDK UI
 */
val sdkUIAuthModule = module {

}
