/*
 * Fills the part of a ticket details page that every ticket kind shares. Subclasses supply the
 * layout and the binding for that part, and bind writes the ticket's seat, price code, entrance
 * and status marks into it. The order given at construction is used only to decide whether the
 * refund mark shows.
 */
package com.belrelia.sdk.ui.content.tickets.details.base

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.adapters.SimpleViewHolder
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.databinding.AxsTicketsBaseTicketDetailsItemBinding

/** One ticket's details page: its seat (or general admission), price code, VIP mark and entrance. */
abstract class TicketViewHolder(
    parent: ViewGroup,
    @LayoutRes layout: Int,
    private val context: Context,
    private val order: AXSOrder,
) : SimpleViewHolder<AXSTicket>(layout, parent) {

    abstract val baseBinding: AxsTicketsBaseTicketDetailsItemBinding

    override fun bind(item: AXSTicket) {
        super.bind(item)
        // General admission tickets show one fixed text. Other tickets format section, row and
        // seat, and a missing row becomes an empty string.
        baseBinding.axsTicketDetailsItemSeatDescription.text = if (item.isGA) {
            context.getString(R.string.axs_ticket_detail_general_admission)
        } else {
            context.getString(R.string.axs_ticket_detail_seat_format, item.section, item.row.orEmpty(), item.seat)
        }
        baseBinding.axsTicketDetailsItemPriceCode.text = item.priceCode
        baseBinding.axsTicketDetailsItemVipIcon.makeVisibleOrGone(item.isVip)
        baseBinding.axsTicketDetailsItemEntranceInfo.text = item.entranceInfo
        baseBinding.axsTicketDetailsItemEntranceInfoGroup.makeVisibleOrGone(!item.entranceInfo.isNullOrBlank())
        baseBinding.axsTicketDetailsItemListed.makeVisibleOrGone(item.status == AXSTicket.Status.Listed)
        // The refund mark shows when either this ticket or its whole order has a refund, so a
        // refunded order marks every one of its tickets.
        baseBinding.axsTicketDetailsItemRefund.makeVisibleOrGone(item.refund != null || order.refund != null)
    }
}
