/*
 * Declares the Koin module that makes the ticket and refund use cases injectable. Most entries
 * pass a factory object whose invoke resolves that use case's constructor dependencies from the
 * scope. The last three entries use inline lambdas instead. Every entry is a factory, so each
 * resolution builds a new instance and nothing is shared between callers.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.managers.user.tickets.refund.TicketsRefundManager
import com.belrelia.sdk.usecases.user.tickets.GetSellStartDate
import com.belrelia.sdk.usecases.user.tickets.GetTransferStartDate
import org.koin.core.module.Module
import org.koin.dsl.module

// Ticket, order history and refund use cases
val ticketsModule: Module = module {
    // Koin resolves dependencies only when get is called, so the order of these registrations does
    // not matter.
    factory(definition = GetCachedOrderHistoryFactory)
    factory(definition = StoreOrderHistoryFactory)
    factory(definition = RequestRefundFactory)
    factory(definition = RequestDonationFactory)
    factory(definition = GetDonationsPageUrlFactory)
    factory(definition = PatchOrderRefundFactory)
    factory(definition = UpdateOrderRefundFactory)
    factory(definition = UpdateTicketsRefundFactory)
    factory(definition = IsRefundDeadlineSupportedFactory)
    factory(definition = IsRefundAvailableFactory)
    factory(definition = IsDonateAvailableFactory)
    factory(definition = GetOrderStatusFactory)
    factory(definition = DoesOrderHaveNotRefundedTicketsFactory)
    factory(definition = GetHelpUrlForOrderFactory)
    factory(definition = IsOrderCompletelyRefundedFactory)
    factory(definition = GetMostImportantRefundFactory)
    // Ticket details: refund manager and sell/transfer start dates
    factory { TicketsRefundManager(get(), get(), get(), get(), get(), get()) }
    factory { GetSellStartDate() }
    factory { GetTransferStartDate() }
}
