package com.belrelia.sdk.ui

import com.belrelia.sdk.models.AXSBankAccount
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
import com.belrelia.sdk.ui.content.auth.SharedAuthViewModel
import com.belrelia.sdk.usecases.user.bank.TransferAccountBalance
import com.belrelia.sdk.usecases.user.flash.GetFlashUserByMemberId
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.profile.SaveUserProfile
import com.belrelia.sdk.usecases.user.social.facebook.ConnectFacebook
import com.belrelia.sdk.usecases.user.social.facebook.DisconnectFacebook

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val sdkUIAccountModule = module {
    viewModel<MyAccountViewModel> { myAccountViewModel() }
    viewModel<SalesBalancesListViewModel> { salesBalancesListViewModel() }
    // SalesBalanceViewModelDependencies must be declared in a loaded module, or resolving this
    // view model fails.
    viewModel { get<SalesBalanceViewModelDependencies>().let { deps -> SalesBalanceViewModel(deps) } }
    viewModel<AddBankAccountViewModel> { addBankAccountViewModel() }
    viewModel<TransferBalanceViewModel> { transferBalanceViewModel() }
    // The four values must be passed through parametersOf when the view model is requested, in
    // this order and with these types; they are matched by position, so a different order or type
    // fails when the view model is created.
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
    viewModel {
        AccountInfoViewModel(
            getCurrentUserProfile = get<GetCurrentUserProfile>(),
            saveUserProfile = get<SaveUserProfile>(),
            connectFacebook = get<ConnectFacebook>(),
            disconnectFacebook = get<DisconnectFacebook>(),
            stringProvider = { accountInfoStringProvider() },
        )
    }
    // Each bare get() is resolved from the constructor's parameter type, so both types need a
    // definition.
    viewModel { CreatePasswordViewModel(get(), get()) }
    viewModel { AccountAboutViewModel(get(), get()) }
    viewModel<AppearanceViewModel> { appearanceViewModel() }
    viewModel<ChangePasswordViewModel> { changePasswordViewModel() }
    viewModel<OrderHistoryViewModel> { orderHistoryViewModel() }
    viewModel<CustomizeViewModel> { customizeViewModel() }
}

val sdkUIAuthModule = module {
    SdkUiAuthModuleInit(this)
}
