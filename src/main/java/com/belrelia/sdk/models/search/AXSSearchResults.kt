/*
 * Answer to one search term, with the matching events, artists and venues in separate lists.
 */
package com.belrelia.sdk.models.search

import com.belrelia.sdk.models.AXSArtist
import com.belrelia.sdk.models.AXSEvent
import com.belrelia.sdk.models.AXSVenue

data class AXSSearchResults(
    val events: List<AXSEvent>,
    val artists: List<AXSArtist>,
    val venues: List<AXSVenue>,
)
