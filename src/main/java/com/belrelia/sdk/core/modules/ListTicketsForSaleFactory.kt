/*
 * Koin definition lambda that builds the listing use case from the seller attributes and two patch
 * use cases, plus the tickets repository, all resolved from the calling scope.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.user.tickets.PatchOrderHistory
import com.belrelia.sdk.usecases.user.tickets.PatchTicketsById
import com.belrelia.sdk.usecases.user.tickets.selling.GetSellerAttributes
import com.belrelia.sdk.usecases.user.tickets.selling.ListTicketsForSale
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * GetSellerAttributes and PatchTicketsById have their own lambdas in this package; where those
 * back the registrations, building this also resolves their dependencies.
 */
internal val mobileIdListTicketsForSale: Scope.(DefinitionParameters) -> ListTicketsForSale = {
  ListTicketsForSale(
    get<GetSellerAttributes>(),
    get<PatchTicketsById>(),
    get<PatchOrderHistory>(),
    get<TicketsRepository>(),
  )
}
