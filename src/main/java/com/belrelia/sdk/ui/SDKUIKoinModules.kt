/*
 * Registers the account screens' view models with Koin so Android screens can obtain them through
 * Koin's view model API. Each definition builds its view model from use cases and services found
 * in any loaded module via get(), and some also take values that the caller passes with
 * parametersOf. Those passed values are read by position, so the order in parametersOf must match
 * the order of the lambda's parameters.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.models.AXSBankAccount
import com.belrelia.sdk.models.AXSRegionData
import com.belrelia.sdk.ui.content.account.AXSAccountNotification
import com.belrelia.sdk.ui.content.account.MyAccountViewModel
import com.belrelia.sdk.ui.content.account.about.AccountAboutViewModel
import com.belrelia.sdk.ui.content.account.appearance.AppearanceViewModel
import com.belrelia.sdk.ui.content.account.bank.SalesBalanceViewModel
import com.belrelia.sdk.ui.content.account.bank.add.AddBankAccountViewModel
import com.belrelia.sdk.ui.content.account.bank.balances.SalesBalancesListViewModel
import com.belrelia.sdk.ui.content.account.bank.transfer.TransferBalanceViewModel
import com.belrelia.sdk.ui.content.account.bank.transfer.review.ReviewTransferBalanceViewModel
import com.belrelia.sdk.ui.content.account.customize.CustomizeViewModel
import com.belrelia.sdk.ui.content.account.info.AccountInfoViewModel
import com.belrelia.sdk.ui.content.account.info.password.change.ChangePasswordViewModel
import com.belrelia.sdk.ui.content.account.info.password.create.CreatePasswordViewModel
import com.belrelia.sdk.ui.content.account.orders.OrderHistoryViewModel
import com.belrelia.sdk.usecases.user.bank.TransferAccountBalance
import com.belrelia.sdk.usecases.user.flash.GetFlashUserByMemberId
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.profile.SaveUserProfile
import com.belrelia.sdk.usecases.user.social.facebook.ConnectFacebook
import com.belrelia.sdk.usecases.user.social.facebook.DisconnectFacebook

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * definition for KoIn account module of SDK UI
 */
val sdkUIAccountModule = module {

    // The notification is the only caller-supplied value here. Every other dependency is looked up
    // when the view model is created, and a missing definition fails at that moment.
    viewModel { (accountNotification: AXSAccountNotification) ->
        MyAccountViewModel(
            pendingNotification = accountNotification,
            uiPreferences = get(),
            getAccountBalance = get(),
            isUserAuthorized = get(),
            getCurrentUserProfile = get(),
            getCurrentRegion = get(),
            createUserProfileImage = get(),
            getFlashUsersWithSalesBalances = get()
        )
    }
    // Positional get() calls take their type from each constructor parameter, so changing a
    // constructor's signature changes what is resolved here without any edit to this file.
    viewModel { OrderHistoryViewModel(get()) }
    viewModel { CustomizeViewModel(get(), get(), get(), get()) }
    viewModel { ChangePasswordViewModel(get()) }
    // userId must be passed as a Long. An Int in parametersOf fails the cast when the view model
    // is created.
    viewModel { (userId: Long) -> AddBankAccountViewModel(userId, get(), get()) }
    viewModel { SalesBalancesListViewModel(get(), get()) }
    // The caller must pass two values in this order: a Long member id, then the AXSRegionData.
    viewModel { (userId: Long, accountData: AXSRegionData) ->
        SalesBalanceViewModel(
            flashUserMemberId = userId,
            region = accountData,
            getCurrentUserProfile = get(),
            getAccountBalance = get(),
            getBankAccounts = get(),
            deleteBankAccount = get(),
            getCurrentRegion = get()
        )
    }
    // balance is declared Float, so callers must pass a Float in parametersOf; a Long or Int in
    // that slot fails the cast when the view model is created.
    viewModel { (memberId: Long, balance: Float) ->
        TransferBalanceViewModel(
            memberId = memberId,
            balance = balance,
            getBankAccounts = get(),
            getFlashUserByMemberId = get(),
            getCurrentRegion = get()
        )
    }
    viewModel { AppearanceViewModel(get()) }
    // The two Float values are matched by position only. Swapping the transfer amount and the
    // donation amount in parametersOf still compiles and runs, but the view model then receives
    // the two amounts reversed.
    viewModel { (accountId: Long, amountTransfer: Float, donateAmount: Float, bankAccount: AXSBankAccount) ->
        ReviewTransferBalanceViewModel(
            accountId,
            amountTransfer,
            donateAmount,
            bankAccount,
            get<TransferAccountBalance>(),
            get<GetFlashUserByMemberId>(),
            get<GetCurrentUserProfile>(),
        )
    }
    // stringProvider is given EmailRegexpProvider directly instead of through get(), so a Koin
    // override cannot replace it.
    viewModel {
        AccountInfoViewModel(
            getCurrentUserProfile = get<GetCurrentUserProfile>(),
            saveUserProfile = get<SaveUserProfile>(),
            connectFacebook = get<ConnectFacebook>(),
            disconnectFacebook = get<DisconnectFacebook>(),
            stringProvider = EmailRegexpProvider,
        )
    }
    viewModel { CreatePasswordViewModel(get(), get()) }
    viewModel { AccountAboutViewModel(get(), get()) }
}

/**
 * The module's definitions come from SdkUiAuthModuleInit, which is called with this module as its
 * argument.
 */
val sdkUIAuthModule = module {
    SdkUiAuthModuleInit(this)
}
