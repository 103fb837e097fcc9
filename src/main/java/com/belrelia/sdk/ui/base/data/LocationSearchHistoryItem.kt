/*
 * Pairs a searched location with a numeric id for the search history.
 */
package com.belrelia.sdk.ui.base.data

import com.belrelia.sdk.models.AXSLocation

data class LocationSearchHistoryItem(val location: AXSLocation, val id: Long)
