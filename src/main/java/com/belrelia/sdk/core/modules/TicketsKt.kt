package com.belrelia.sdk.core.modules

import org.koin.core.module.Module
import org.koin.dsl.module

// Ticket, order history and refund use cases
val ticketsModule: Module = module {
    // Every entry is a factory, so each injection builds a new instance. Any dependency pulled
    // from the scope must be declared in some loaded module.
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
}
