/*
 * Registers Koin definitions for the account's tickets and order history. The API definitions and
 * the repository are singles, so every use case below gets the same instances, while each use case
 * is a factory and is built anew on each injection. Each definition receives the scope and the
 * injection parameters (`this, it`) to resolve its own dependencies, so every type it pulls must
 * be declared in some loaded module.
 */
package com.belrelia.sdk.core.modules

import org.koin.dsl.module

/**
 * The order history and tickets of the user's account: the APIs, the repository and the use cases
 * the tickets module's factories ask for.
 */
internal val mobileIdModule = module {
    single { TicketsApiDefinition(this, it) }
    single { ListingApiDefinition(this, it) }
    single { OrderHistoryApiDefinition(this, it) }
    single { TicketsConversionApiDefinition(this, it) }
    single { TicketsRepositoryDefinition(this, it) }
    // From here on every entry is a factory, so no instance is kept between injections.
    factory(definition = mobileIdGetOrderHistory)
    factory(definition = ReloadOrderHistoryFactory)
    factory { OrderHistoryUpdateDateDefinition(this, it) }
    factory { FindOrderByIdDefinition(this, it) }
    factory { PatchOrderHistoryDefinition(this, it) }
    factory(definition = mobileIdPatchTickets)
    factory(definition = mobileIdPatchTicketsById)
    factory(definition = mobileIdPatchTicketsByPredicate)
    factory(definition = mobileIdRetractListing)
    factory(definition = GetAllowedEventsFactory)
    factory(definition = GetMostActualEventFactory)
    factory(definition = GetEventStartTimeFactory)
    factory(definition = ShareETicketsFactory)
    factory(definition = RevokeETicketFactory)
    factory(definition = mobileIdTransferMobileIdTickets)
    factory(definition = mobileIdRecallMobileIdTickets)
    factory(definition = mobileIdGetSellerAttributes)
    factory(definition = mobileIdGetSellerFees)
    factory(definition = mobileIdListTicketsForSale)
    factory(definition = IsOrderAllowedForOperationsFactory)
    factory { ContiguousTicketsDefinition(this, it) }
    factory(definition = ConvertToDigitalFactory)
    factory(definition = CheckConversionStatusFactory)
    factory(definition = GenerateETicketQRFactory)
    factory(definition = mobileIdGenerateDigitalSeatLocatorQR)
    factory(definition = mobileIdGenerateMobileIdQR)
    factory(definition = GetEventConfigIdFactory)
    factory(definition = GetLivestreamUrlFactory)
}
