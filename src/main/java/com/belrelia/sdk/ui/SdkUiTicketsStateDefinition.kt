/*
 * Registers the ticket screens' dependencies in Koin, mostly by handing the current scope (this)
 * and the caller's parameters (it) to a definition function that builds each instance. single
 * entries keep one shared instance, factory entries build a new one on every request, and
 * viewModel entries are tied to the requesting ViewModelStoreOwner.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.template.tickets.AXSYourTicketsState
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val sdkUITicketsModule: Module = module {
    // Kept as a single so every consumer reads and updates the same state object.
    single { AXSYourTicketsState() }
    // As a single, only the parameters from the first resolution are used, and later parameters
    // are ignored.
    single { AXSMobileIdTicketDetailsStateDefinition(this, it) }
    // factory returns a fresh helper per injection, so no helper state is shared between screens.
    factory { TicketDetailsFaqHelperDefinition(this, it) }
    // Parameters pass through unchanged, so whatever the caller supplies to parametersOf reaches
    // this function.
    viewModel { OrderDetailsViewModelFactory(this, it) }
    viewModel { DonationsViewModelFactory(this, it) }
    viewModel { ReviewListingViewModelDefinition(this, it) }
    viewModel { ReviewListingResultViewModelDefinition(this, it) }
    viewModel { PreviewTransferResultViewModelDefinition(this, it) }
    viewModel { ReviewTransferResultViewModelDefinition(this, it) }
    viewModel { ShareETicketsViewModelDefinition(this, it) }
    viewModel { ReviewShareViewModelDefinition(this, it) }
    // Tickets: your tickets, ticket details, e-tickets, Mobile ID
    viewModel { YourTicketsViewModelDefinition(this, it) }
    factory { TicketDetailsStateHelperDefinition(this, it) }
    factory { TicketDetailsHelperDefinition(this, it) }
    viewModel { ETicketsViewModelFactory(this, it) }
    viewModel { MobileIdTicketDetailsWidgetViewModelFactory(this, it) }
    viewModel { MobileIdWidgetViewModelFactory(this, it) }
    // Transfer and sell
    viewModel { TransferFlashTicketsViewModelDefinition(this, it) }
    viewModel { SellTicketsViewModelDefinition(this, it) }
    viewModel { PreviewListingViewModelDefinition(this, it) }
    viewModel { PreviewTransferViewModelDefinition(this, it) }
    viewModel { ReviewTransferViewModelDefinition(this, it) }
    // Outbox and mixed tickets
    viewModel { OutboxViewModelFactory(this, it) }
    viewModel { MixedTicketsViewModelFactory(this, it) }
}
