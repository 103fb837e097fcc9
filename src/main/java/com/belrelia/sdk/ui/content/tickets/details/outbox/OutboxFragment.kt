/*
 * Shows the tickets of an order that were sent on to other people, along with the time since the
 * order history was last loaded. OutboxViewModel supplies the order, the sorted tickets and that
 * age in seconds. The screen leaves when loadRequiredData reports false. Each row shows its
 * recipient and, when the ticket has a recipient e-mail, opens the transfer review for that order
 * and e-mail.
 */
package com.belrelia.sdk.ui.content.tickets.details.outbox

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.adapters.SimpleRecyclerViewAdapter
import com.belrelia.sdk.ui.content.tickets.details.Details
import com.belrelia.sdk.ui.content.tickets.details.base.TicketViewHolder
import com.belrelia.sdk.ui.databinding.AxsTicketsBaseTicketDetailsItemBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** The tickets of an order that were all sent on, each with who it was sent to. */
class OutboxFragment : BaseFragment<ViewBinding>() {

    private val model: OutboxViewModel by viewModel { parametersOf(requireArguments().getString("orderId")) }

    init {
        configureFragment { layout = R.layout.axs_tickets_outbox_fragment }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The rest of the method reads model.order, so it runs only after loadRequiredData returns
        // true.
        if (!model.loadRequiredData()) return navigateUp()

        // With no update date the text is set to null, which leaves the label empty.
        view.findViewById<TextView>(R.id.axsOutboxLastUpdated).text =
                model.updatedSecondsAgo?.let { Details.lastUpdateDescription(it, context) }
        view.findViewById<RecyclerView>(R.id.axsOutboxTickets).adapter =
                SimpleRecyclerViewAdapter(model.tickets, null, ::ItemViewHolder)
    }

    private inner class ItemViewHolder(parent: ViewGroup) :
            TicketViewHolder(parent, R.layout.axs_tickets_outbox_item, requireContext(), model.order) {
        override val baseBinding =
                AxsTicketsBaseTicketDetailsItemBinding.bind(itemView.findViewById(R.id.axsOutboxItemDetails))

        /**
         * Holders are reused, so the click listener is set again on each bind to act on the ticket
         * just bound.
         */
        override fun bind(item: AXSTicket) {
            super.bind(item)
            itemView.findViewById<TextView>(R.id.axsOutboxItemRecipient).text = getString(
                    R.string.axs_e_tickets_detail_forwarded_format,
                    item.forwardedTo?.firstName,
                    item.forwardedTo?.email)
            // A ticket sent on opens its transfer, where it can be recalled.
            itemView.setOnClickListener {
                // For a ticket with no recipient e-mail, the listener does nothing.
                item.forwardedTo?.email?.let { email ->
                    rawNavController.navigate(R.id.action_axs_outbox_to_review_transfer,
                            bundleOf("orderId" to model.order.id, "recipientEmail" to email))
                }
            }
        }
    }
}
