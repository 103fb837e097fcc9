/*
 * Registers the bank-account and credit-card use cases with Koin as factories, so each injection
 * gets a new instance, and registers the account API and repository as singletons shared by all
 * consumers.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.core.buildApi
import com.belrelia.sdk.repositories.impl.user.bank.UserBankAccountApi
import com.belrelia.sdk.repositories.impl.user.bank.UserBankAccountApiRepository
import com.belrelia.sdk.repositories.user.bank.UserBankAccountRepository
import com.belrelia.sdk.usecases.user.bank.AddBankAccount
import com.belrelia.sdk.usecases.user.bank.AddCreditCard
import com.belrelia.sdk.usecases.user.bank.DeleteBankAccount
import com.belrelia.sdk.usecases.user.bank.GetAccountBalance
import com.belrelia.sdk.usecases.user.bank.GetBankAccounts
import com.belrelia.sdk.usecases.user.bank.GetCreditCards
import com.belrelia.sdk.usecases.user.bank.TransferAccountBalance

import org.koin.dsl.module

val bankAccountsModule = module {
    // Each get() resolves one constructor argument by its declared type when this factory runs,
    // and fails if no loaded module defines that type.
    factory { GetAccountBalance(get(), get()) }

    factory { GetBankAccounts(get(), get()) }

    factory { AddBankAccount(get(), get()) }

    factory { DeleteBankAccount(get(), get()) }

    factory { TransferAccountBalance(get(), get()) }

    factory { GetCreditCards(get(), get()) }

    factory { AddCreditCard(get(), get()) }

    single<UserBankAccountApi> {
        // The lambda builds the implementation with retrofit.create, ignores its second parameter,
        // and passes an empty trailing block.
        buildApi({ retrofit, _ -> retrofit.create(UserBankAccountApi::class.java) }, {})
    }

    // Registered under the interface type, so anyone who requests UserBankAccountRepository
    // receives this one instance.
    single<UserBankAccountRepository> { UserBankAccountApiRepository(get()) }
}
