/*
 * Runs the two-step sell form for one order: first the tickets, then price, split rule, expiry and
 * notes. SellTicketsViewModel holds every form value and the current step, and the views mirror it
 * through observers. Pressing list validates, then either converts the tickets to digital ones and
 * lists the converted ids, or lists the selected ids at once. list() then calls ListTicketsForSale
 * off the main thread, forces an order history reload and opens the listing's review screen.
 */
package com.belrelia.sdk.ui.content.tickets.sell

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.models.AXSOfferListing
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.data.models.AppViewModel
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.ext.bind
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.base.utils.IO
import com.belrelia.sdk.ui.base.utils.getNavController
import com.belrelia.sdk.ui.base.utils.observeLater
import com.belrelia.sdk.ui.base.utils.widgets.CurrencyEditText
import com.belrelia.sdk.usecases.user.tickets.selling.ListTicketsForSale
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Puts tickets of an order on sale: which tickets, the price of each, how buyers may split them and when the
 * listing ends ([SellTicketsViewModel]). Tickets that must be converted to digital ones are converted first; the
 * listing made opens in its review screen.
 */
internal class SellTicketsFragment : BaseFragment<ViewBinding>() {

    /**
     * The orderId argument reaches the view model's constructor through Koin parameters.
     */
    private val model: SellTicketsViewModel by viewModel { parametersOf(requireArguments().getString("orderId")) }
    private val appModel by sharedViewModel<AppViewModel>()
    private val listTicketsForSale: ListTicketsForSale by inject()

    /**
     * Maps each split radio button id to its format; an id missing from the map, such as -1 when
     * the group is cleared, sets the value to null.
     */
    private val splits = mapOf(
        R.id.axsSellTicketsSplitAny to AXSOfferListing.SplitFormat.Any,
        R.id.axsSellTicketsSplitPairs to AXSOfferListing.SplitFormat.Pairs,
        R.id.axsSellTicketsSplitNone to AXSOfferListing.SplitFormat.None,
    )
    /**
     * The same lookup, for the expiry radio buttons.
     */
    private val expirations = mapOf(
        R.id.axsSellTicketsExpirationEventStart to AXSOfferListing.ExpirationFormat.EventStart,
        R.id.axsSellTicketsExpirationDayBefore to AXSOfferListing.ExpirationFormat.DayBefore,
        R.id.axsSellTicketsExpirationWeekBefore to AXSOfferListing.ExpirationFormat.WeekBefore,
    )

    init {
        configureFragment {
            layout = R.layout.axs_tickets_sell_tickets_fragment
            setTitle(R.string.axs_sell_tickets_title)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.axsSellTicketsEvent).text = model.order.event.title

        val ticketsList = view.findViewById<LinearLayout>(R.id.axsSellTicketsTickets)
        // Boxes are made in the order of availableTickets, so box i stands for
        // availableTickets[i].
        val boxes = model.availableTickets.map { ticket ->
            CheckBox(requireContext()).apply {
                text = getString(R.string.axs_ticket_detail_seat_format, ticket.section, ticket.row, ticket.seat)
                // Tickets sold together are picked as a group, so every box follows the model.
                setOnClickListener { model.changeTicketSelection(ticket) }
                ticketsList.addView(this)
            }
        }
        val quantity = view.findViewById<TextView>(R.id.axsSellTicketsQuantity)
        model.selectedTickets.observe(viewLifecycleOwner, Observer { selected ->
            boxes.forEachIndexed { i, box -> box.isChecked = model.availableTickets[i] in selected }
            // The first count picks the plural form and the second fills in the number.
            quantity.text = resources.getQuantityString(R.plurals.axs_sell_tickets_quantity_format, selected.size, selected.size)
        })

        val price = view.findViewById<TextInputLayout>(R.id.axsSellTicketsPrice)
        val format = model.currencyFormat
        // The price is shown and parsed with the model's currency format, and a null price shows
        // no text; the last lambda accepts only a non-null price.
        model.pricePerTicket.bind(viewLifecycleOwner, price, { it?.let(format::format) }, format::parse, { it != null })
        (price.editText as CurrencyEditText).setFormat(format, model.currentRegion)
        // Only CODE_WRONG_PRICE_RANGE shows a message; any other code, or none, clears the field's
        // error.
        model.pricePerTicket.error.observe(viewLifecycleOwner, Observer { code ->
            price.error = if (code == SellTicketsViewModel.CODE_WRONG_PRICE_RANGE) getString(R.string.axs_sell_tickets_wrong_price) else null
        })
        // With no price range, the range text keeps the visibility the layout gives it.
        model.priceRange?.let { (min, max) ->
            view.findViewById<TextView>(R.id.axsSellTicketsPriceRange).apply {
                text = getString(R.string.axs_sell_tickets_price_range_format, format.format(min), format.format(max))
                makeVisibleOrGone(true)
            }
        }
        view.findViewById<RadioGroup>(R.id.axsSellTicketsSplit)
            .setOnCheckedChangeListener { _, id -> model.splitType.value = splits[id] }
        view.findViewById<RadioGroup>(R.id.axsSellTicketsExpiration)
            .setOnCheckedChangeListener { _, id -> model.expirationType.value = expirations[id] }
        // Notes are bound as raw text and always accepted.
        model.message.bind(viewLifecycleOwner, view.findViewById(R.id.axsSellTicketsNotes), { it }, { it }, { true })

        val next = view.findViewById<Button>(R.id.axsSellTicketsNextBtn)
        val list = view.findViewById<Button>(R.id.axsSellTicketsListBtn)
        // Exactly one of next and list is visible: next on the tickets step, list on the details
        // step.
        model.mode.observe(viewLifecycleOwner, Observer { mode ->
            view.findViewById<View>(R.id.axsSellTicketsTicketsGroup).makeVisibleOrGone(mode.ticketsEnabled)
            view.findViewById<View>(R.id.axsSellTicketsDetailsGroup).makeVisibleOrGone(mode.detailsEnabled)
            next.makeVisibleOrGone(!mode.detailsEnabled)
            list.makeVisibleOrGone(mode.detailsEnabled)
        })
        // A null value counts as invalid.
        model.isValid.observe(viewLifecycleOwner, Observer { valid ->
            next.isEnabled = valid == true
            list.isEnabled = valid == true
        })
        next.setOnClickListener { model.openNextMode() }
        list.setOnClickListener {
            if (!model.validateData()) return@setOnClickListener
            // With conversion, listing waits for the conversion observer below, which lists the
            // converted ids; otherwise the selected ids are listed at once.
            if (model.conversionRequired) model.convertTicketsToDigital() else list(model.selectedTickets.value.map(AXSTicket::id))
        }

        model.conversionStatus.observeLater(viewLifecycleOwner) { state ->
            showProgress(state.isLoading)
            // Only a Converted result lists; Failed and Delayed show their message, and a null
            // status does nothing.
            when (val status = state.data) {
                is SellTicketsViewModel.ConversionStatus.Converted -> list(status.convertedTicketsIds)
                SellTicketsViewModel.ConversionStatus.Failed -> showMessage(R.string.axs_sell_tickets_conversion_failed)
                SellTicketsViewModel.ConversionStatus.Delayed -> showMessage(R.string.axs_sell_tickets_conversion_delayed)
                null -> {}
            }
        }
    }

    /** Back from the details step goes to the tickets step first. */
    override fun onBackPressed(): Boolean = model.openPreviousMode()

    /**
     * Home is first handled as back, and the default home handling runs only when the model has no
     * previous step.
     */
    override fun onHomePressed(): Boolean = onBackPressed() || super.onHomePressed()

    private fun list(ticketIds: List<String>) {
        model.clearConversionStatus()
        showProgress(true)
        // Launched in the view's lifecycle scope, so the request is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            // Price, split type and expiration type must be set here, since a null throws; missing
            // notes are sent as an empty string.
            val request = ListTicketsForSale.Request(
                model.order, ticketIds, model.pricePerTicket.value!!, model.splitType.value!!,
                model.expirationType.value!!, model.message.value.orEmpty()
            )
            val result = withContext(IO) { listTicketsForSale(request) }
            showProgress(false)
            // The progress is already hidden by now, so on no data only the error message appears.
            val listed = result.data ?: return@launch showMessage(R.string.axs_sell_tickets_error)
            appModel.reloadOrderHistory(force = true)
            // The review screen gets the order and listing ids from the response and the ids that
            // were listed.
            getNavController().navigate(
                SellTicketsFragmentDirections.actionAxsSellTicketsToReviewListing(
                    listed.order.id, listed.listing.id, ticketIds.toTypedArray()
                )
            )
        }
    }

    private fun showProgress(loading: Boolean) {
        requireView().findViewById<View>(R.id.axsSellTicketsProgress).makeVisibleOrGone(loading)
        // After loading, the list button is enabled only when the form is valid, matching the
        // isValid observer.
        requireView().findViewById<View>(R.id.axsSellTicketsListBtn).isEnabled = !loading && model.isValid.value == true
        // An old message is hidden when loading starts, and ending a load leaves it as it is.
        if (loading) requireView().findViewById<View>(R.id.axsSellTicketsMessage).makeVisibleOrGone(false)
    }

    private fun showMessage(text: Int) {
        requireView().findViewById<TextView>(R.id.axsSellTicketsMessage).apply {
            setText(text)
            makeVisibleOrGone(true)
        }
    }
}
