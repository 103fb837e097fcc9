/*
 * Listing failure error that adds nothing to AXSAuthorizationApiError's inherited 401 check.
 */
package com.belrelia.sdk.api.models.user.tickets.listing

import com.belrelia.sdk.api.models.token.AXSAuthorizationApiError

class AXSListingFailedError : AXSAuthorizationApiError()
