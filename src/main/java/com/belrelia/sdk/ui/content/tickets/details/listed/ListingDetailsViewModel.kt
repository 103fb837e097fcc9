/*
 * Shared base for listing detail screens. It resolves the order and the current region once, at
 * construction, and subclasses choose which of the order's tickets belong to the listing. reload
 * fills data from the subclass's loadInfo, and section, row and seats are recomputed from the
 * tickets on every read.
 */
package com.belrelia.sdk.ui.content.tickets.details.listed

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSRegionData
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.models.AXSTime
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.usecases.locales.GetCurrentRegion
import com.belrelia.sdk.usecases.user.tickets.FindOrderById

/**
 * The tickets of a listing of an order and what the listing pays out, loaded by [loadInfo].
 */
abstract class ListingDetailsViewModel(
    orderId: String,
    findOrderById: FindOrderById,
    getCurrentRegion: GetCurrentRegion
) : BaseViewModel() {

    data class ListingInfo(
        val expires: AXSTime,
        val pricePerTicket: Float,
        val purchasePrice: Float,
        val connectionFee: Float,
        val taxOnFee: Float,
        val admissionTax: Float,
        val totalPrice: Float,
        val notes: String?
    )

    /**
     * Loaded eagerly during construction, so the order must already be findable by its id when
     * this view model is created.
     */
    val order: AXSOrder = findOrderById(FindOrderById.Request(orderId)).data.order

    val region: AXSRegionData = getCurrentRegion(GetCurrentRegion.Request()).data.region

    abstract val tickets: List<AXSTicket>

    /** The one section (row) of the tickets, null when they are in several. */
    val section: String? get() = tickets.map { it.section }.distinct().singleOrNull()
    /**
     * Like section, this is null for several rows or for no tickets, and a row shared as null also
     * gives null.
     */
    val row: String? get() = tickets.map { it.row }.distinct().singleOrNull()
    val seats: String get() = tickets.joinToString(", ") { it.seat }

    val data = LoadableLiveData<ListingInfo>(null)

    fun reload() {
        data.load(scope, true) { loadInfo() }
    }

    protected abstract suspend fun loadInfo(): ListingInfo?
}
