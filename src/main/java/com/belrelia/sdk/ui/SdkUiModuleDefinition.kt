/*
 * Registers the UI layer's dependencies in a Koin module: two context-backed repositories and a
 * DataLoader as lazily created singletons, and view models scoped to their owners. SDKDataLoader's
 * seven arguments and the extra view model arguments are resolved with get(), so those types must
 * be registered in another module loaded with this one. Parameterised view models take their
 * leading values from parametersOf at the call site.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.base.data.DataLoader
import com.belrelia.sdk.ui.base.data.SDKDataLoader
import com.belrelia.sdk.ui.base.data.models.AppViewModel
import com.belrelia.sdk.ui.base.data.repositories.LocationRepository
import com.belrelia.sdk.ui.content.notifications.NotificationInboxViewModel
import com.belrelia.sdk.ui.content.notifications.details.NotificationDetailsViewModel
import com.belrelia.sdk.ui.content.other.WebPageViewModel
import com.belrelia.sdk.ui.content.tickets.details.donations.DonationsSharedViewModel
import com.belrelia.sdk.ui.data.repositories.UiPreferencesRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin module for the UI layer: repositories, DataLoader and view models. */
val sdkUIModule: Module = module {

    // createdAtStart = false delays construction until first request, so androidContext() must
    // already be supplied to startKoin by then.
    single<UiPreferencesRepository>(createdAtStart = false) {
        UiPreferencesRepository(this.androidContext())
    }

    single<LocationRepository>(createdAtStart = false) {
        LocationRepository(this.androidContext())
    }

    // Bound to the DataLoader interface, so consumers must request DataLoader and not
    // SDKDataLoader.
    single<DataLoader>(createdAtStart = false) {
        SDKDataLoader(
            reloadOrderHistory = get(),
            getCachedOrderHistory = get(),
            getMostActualEvent = get(),
            reloadUserProfile = get(),
            getAccountValidationStatus = get(),
            getCurrentUserProfile = get(),
            signOut = get()
        )
    }

    viewModel {
        AppViewModel(dataLoader = get(), axssdk = get())
    }

    viewModel { DonationsSharedViewModel() }

    viewModel { NotificationInboxViewModel(get(), get()) }

    // The caller must pass exactly one String through parametersOf; any other shape fails when
    // Koin resolves it.
    viewModel { (notificationId: String) -> NotificationDetailsViewModel(notificationId, get(), get()) }

    // Three Strings are matched by position, so the caller's parametersOf order must match the
    // constructor's order.
    viewModel { (first: String, second: String, third: String) -> WebPageViewModel(first, second, third) }
}
