/*
 * Lists the tickets of one order and routes a tapped ticket by its kind. MixedTicketsViewModel
 * receives the order id from the fragment arguments. When it finds no order the screen leaves at
 * once, which lets the later order!! calls assume a non-null order.
 */
package com.belrelia.sdk.ui.content.tickets.details.mixed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.adapters.SimpleRecyclerViewAdapter
import com.belrelia.sdk.ui.content.tickets.details.base.TicketViewHolder
import com.belrelia.sdk.ui.databinding.AxsTicketsBaseTicketDetailsItemBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** The tickets of an order of both flash seats and e-tickets; a ticket opens the screen of its kind. */
class MixedTicketsFragment : BaseFragment<ViewBinding>() {

    /**
     * The orderId argument reaches the view model's constructor through Koin parameters.
     */
    private val model: MixedTicketsViewModel by viewModel { parametersOf(requireArguments().getString("orderId")) }

    init {
        configureFragment { layout = R.layout.axs_tickets_mixed_tickets_fragment }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ItemViewHolder and open() both dereference order with !!, so they may only run after
        // this check.
        if (model.order == null) return navigateUp()

        view.findViewById<RecyclerView>(R.id.axsMixedTickets).adapter =
                SimpleRecyclerViewAdapter(model.tickets, null, ::ItemViewHolder)
    }

    /** A flash seat opens the order's Mobile ID, an e-ticket its e-tickets. */
    private fun open(ticket: AXSTicket) {
        // Both destinations get the same orderId argument; only the action id depends on
        // isFlashSeat.
        rawNavController.navigate(
                if (ticket.isFlashSeat) R.id.action_axs_mixed_tickets_to_mobile_id else R.id.action_axs_mixed_tickets_to_e_tickets,
                bundleOf("orderId" to model.order!!.id))
    }

    private inner class ItemViewHolder(parent: ViewGroup) :
            TicketViewHolder(parent, R.layout.axs_tickets_mixed_tickets_item, requireContext(), model.order!!) {
        /**
         * The shared details part is bound from the view with this id inside the row layout.
         */
        override val baseBinding =
                AxsTicketsBaseTicketDetailsItemBinding.bind(itemView.findViewById(R.id.axsMixedTicketsItemDetails))

        init {
            // item is null until the holder is bound, so a click before that does nothing.
            itemView.setOnClickListener { item?.let(::open) }
        }
    }
}
