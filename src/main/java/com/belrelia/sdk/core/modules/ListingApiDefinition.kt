/*
 * Koin definition that creates ListingApi through buildApi. The block it passes registers two type
 * adapters, so seller-fees and offer-listing models are read by their own deserializers.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.api.deserializers.user.tickets.listing.FlashListingDeserializer
import com.belrelia.sdk.api.deserializers.user.tickets.listing.SellerFeesDeserializer
import com.belrelia.sdk.api.models.user.tickets.listing.AXSSellerFees
import com.belrelia.sdk.core.buildApi
import com.belrelia.sdk.models.AXSOfferListing
import com.belrelia.sdk.repositories.impl.user.tickets.listing.ListingApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ListingApiDefinition : (Scope, DefinitionParameters) -> ListingApi {
    override fun invoke(scope: Scope, params: DefinitionParameters): ListingApi =
        buildApi(::ListingApi) {
            registerTypeAdapter(AXSSellerFees::class.java, SellerFeesDeserializer())
            // The offer-listing class gets FlashListingDeserializer here.
            // OrderHistoryApiDefinition maps the same AXSOfferListing class to ListingDeserializer
            // in its own buildApi block.
            registerTypeAdapter(AXSOfferListing::class.java, FlashListingDeserializer())
        }
}
