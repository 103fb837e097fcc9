/*
 * Koin definition that creates OrderHistoryApi through buildApi. The block it passes registers a
 * custom deserializer for each of seven model types: the order history itself, orders, tickets,
 * venues, events, transfer recipients and offer listings. Each line pairs one class with one
 * deserializer, and no class appears twice. The scope and definition parameters are not consulted.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.api.deserializers.user.tickets.orderhistory.EventDeserializer
import com.belrelia.sdk.api.deserializers.user.tickets.orderhistory.ListingDeserializer
import com.belrelia.sdk.api.deserializers.user.tickets.orderhistory.OrderDeserializer
import com.belrelia.sdk.api.deserializers.user.tickets.orderhistory.OrderHistoryDeserializer
import com.belrelia.sdk.api.deserializers.user.tickets.orderhistory.TicketDeserializer
import com.belrelia.sdk.api.deserializers.user.tickets.orderhistory.TransferRecipientDeserializer
import com.belrelia.sdk.api.deserializers.user.tickets.orderhistory.VenueDeserializer
import com.belrelia.sdk.core.buildApi
import com.belrelia.sdk.models.AXSEvent
import com.belrelia.sdk.models.AXSOfferListing
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSOrderHistory
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.models.AXSTransferRecipient
import com.belrelia.sdk.models.AXSVenue
import com.belrelia.sdk.repositories.impl.user.tickets.orderhistory.OrderHistoryApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OrderHistoryApiDefinition : (Scope, DefinitionParameters) -> OrderHistoryApi {
    override fun invoke(scope: Scope, params: DefinitionParameters): OrderHistoryApi =
        buildApi(::OrderHistoryApi) {
            registerTypeAdapter(AXSOrderHistory::class.java, OrderHistoryDeserializer())
            registerTypeAdapter(AXSOrder::class.java, OrderDeserializer())
            registerTypeAdapter(AXSTicket::class.java, TicketDeserializer())
            registerTypeAdapter(AXSVenue::class.java, VenueDeserializer())
            registerTypeAdapter(AXSEvent::class.java, EventDeserializer())
            registerTypeAdapter(AXSTransferRecipient::class.java, TransferRecipientDeserializer())
            // AXSOfferListing is given ListingDeserializer here. ListingApiDefinition registers
            // FlashListingDeserializer for the same class in its own block, so the two definitions
            // set up listing parsing differently.
            registerTypeAdapter(AXSOfferListing::class.java, ListingDeserializer())
        }
}
