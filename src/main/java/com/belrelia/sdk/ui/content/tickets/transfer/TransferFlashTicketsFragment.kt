/*
 * Screen for transferring tickets from one order: the user ticks tickets in a list and fills in a
 * recipient, then moves on to a transfer-details destination. All state lives in
 * TransferFlashTicketsViewModel, created with the order id from the navigation arguments. The
 * fragment binds the name, email and message fields to the model's values and observes its mode,
 * validity, selected contact, recent contacts and selected tickets. The continue button first asks
 * the model to advance its mode, and it navigates onward only when no further mode exists. Back
 * and home first try to step the mode backwards, and recipient details can also come from the
 * device contacts or from a spinner of recent transfer contacts.
 */
package com.belrelia.sdk.ui.content.tickets.transfer

import android.Manifest
import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrelia.sdk.api.models.user.AXSRecentContact
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.models.AXSTime
import com.belrelia.sdk.models.AXSTransferRecipient
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.data.Services
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.getNavController
import com.belrelia.sdk.ui.base.utils.adapters.HeaderFooterRecyclerViewAdapter
import com.belrelia.sdk.ui.base.utils.adapters.SimpleViewHolder
import com.belrelia.sdk.ui.base.utils.ext.bind
import com.belrelia.sdk.ui.base.utils.ext.enableLayoutTransition
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrInvisible
import com.belrelia.sdk.ui.base.utils.ext.setHtmlText
import com.belrelia.sdk.ui.base.utils.ext.setText
import com.belrelia.sdk.ui.base.utils.observeLater
import com.belrelia.sdk.ui.data.DateFormatStyle
import com.belrelia.sdk.ui.data.dateFormatter
import com.belrelia.sdk.ui.data.contacts.ContactProvider
import com.belrelia.sdk.ui.databinding.AxsTemplateSpinnerListItemNoSelectionBinding
import com.belrelia.sdk.ui.databinding.AxsTemplateSpinnerListItemSelectedBinding
import com.belrelia.sdk.ui.databinding.AxsTemplateSpinnerListItemSelectedMultilineBinding
import com.belrelia.sdk.ui.databinding.AxsTicketsSelectableTicketItemBinding
import com.belrelia.sdk.ui.databinding.AxsTicketsTransferFlashTicketsFragmentBinding
import com.belrelia.sdk.ui.utils.defaultMultilineSetup
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

internal
class TransferFlashTicketsFragment : BaseFragment<AxsTicketsTransferFlashTicketsFragmentBinding>() {

    companion object {

        /**
         * Request codes that link the permission callback and the contact picker result back to
         * this screen; each callback checks its own code before acting.
         */
        private const val PERMISSION_CODE_READ_CONTACT: Int = 1432
        private const val CODE_PICK_CONTACT: Int = 3786
    }

    private val args: TransferFlashTicketsFragmentArgs by navArgs()
    /**
     * The order id from the navigation arguments is the view model's constructor parameter, so the
     * arguments must be readable when model is first used, which happens in onViewCreated.
     */
    internal val model: TransferFlashTicketsViewModel by viewModel {
        parametersOf(args.orderId)
    }

    /**
     * One medium-style formatter, shared by every ticket row, prints future transfer start dates.
     */
    private val dateFormatter = Services.dateFormatter(DateFormatStyle.Medium)

    init {
        configureFragment {
            layout = R.layout.axs_tickets_transfer_flash_tickets_fragment
        }
    }

    override fun bind(view: View) = AxsTicketsTransferFlashTicketsFragmentBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // A false result means no order was loaded for this id, so the screen leaves at once and
        // skips all binding, since the later steps read model.order.
        if (model.loadOrder() == false) {

            navigateUp()
            return
        }

        // Siblings animate into place when the ticket and recipient groups are shown or hidden by
        // mode changes.
        binding.axsTransferFlashTicketsContent.enableLayoutTransition(LayoutTransition.CHANGE_APPEARING)
        binding.axsTransferFlashTicketsContent.enableLayoutTransition(LayoutTransition.CHANGE_DISAPPEARING)

        // Hide the keyboard when the content is touched.
        binding.axsTransferFlashTicketsContent
            .setOnTouchListener { touchedView, _ ->

                touchedView.context.getSystemService(InputMethodManager::class.java)
                    ?.hideSoftInputFromWindow(touchedView.windowToken, 0)
                // Returning false leaves the touch unconsumed, so child views still receive it.
                false
            }

        // Each text field is bound to its view model value for the view lifecycle; the trailing
        // lambda always returns null.
        model.firstName.bind(viewLifecycleOwner, binding.axsTransferFlashTicketsRecipientFirstName) { null }

        model.lastName.bind(viewLifecycleOwner, binding.axsTransferFlashTicketsRecipientLastName) { null }

        model.email.bind(viewLifecycleOwner, binding.axsTransferFlashTicketsRecipientEmail) { null }

        model.message.bind(viewLifecycleOwner, binding.axsTransferFlashTicketsRecipientMessage) { null }

        // The list shows one header row followed by the available tickets in their natural sort
        // order, with a null footer. The sorted list is a copy made once here, so later changes to
        // availableTickets do not reach the adapter.
        val ticketsAdapter =
            HeaderFooterRecyclerViewAdapter(model.availableTickets.sorted(),
                { TicketsHeaderHolder(it) },
                { Unit },
                null,
                ::TicketsHolder)

        binding.axsTransferFlashTicketsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.axsTransferFlashTicketsList.adapter = ticketsAdapter

        binding.axsTransferFlashTicketsStepOne.setHtmlText(getString(R.string.axs_transfer_tickets_step_one))
        // The step-one description is shown only when the model's transferTogether flag is set.
        binding.axsTransferFlashTicketsStepOneDescription.makeVisibleOrGone(model.transferTogether)

        binding.axsTransferFlashTicketsStepTwo.setHtmlText(getString(R.string.axs_transfer_tickets_step_two))

        binding.axsTransferFlashTicketsEvent.setupWithEvent(model.order.event)

        // Setup any view listeners.
        binding.axsTransferFlashTicketsRecipientAddFromContactsBtn.setOnClickListener {

            // Picking from contacts is a chain: this permission request, then
            // onRequestPermissionsResult starts the picker, then onActivityResult fills the
            // fields.
            requestPermissions(PERMISSION_CODE_READ_CONTACT, Manifest.permission.READ_CONTACTS)
        }
        binding.axsTransferFlashTicketsContinueBtn.setOnClickListener {

            // True means the model moved to a later mode, and the mode observer then swaps the
            // visible groups. False means the last mode is reached, so the order id, the selected
            // ticket ids and a recipient built from the current field values are passed on.
            if (model.openNextMode() == false) {

                getNavController().navigate(TransferFlashTicketsFragmentDirections.actionAxsTransferFlashTicketsToTransferDetails(
                    model.order.id,
                    model.selectedTickets.value.map { it.id }.toTypedArray(),
                    AXSTransferRecipient(
                        email = model.email.value,
                        firstName = model.firstName.value,
                        lastName = model.lastName.value,
                        message = model.message.value
                    )))
            }
        }
        // Clearing the contact empties the recipient fields and resets the spinner through the
        // selectedContact observer below.
        binding.axsTransferFlashTicketsClearBtn.setOnClickListener {

            model.setSelectedContact(null)
        }

        // Observe view model properties.
        model.mode.observe(viewLifecycleOwner) {

            // Each mode decides on its own whether the ticket list and the recipient form are
            // shown.
            binding.axsTransferFlashTicketsListGroup.makeVisibleOrGone(visible = it.ticketsEnabled)
            binding.axsTransferFlashTicketsRecipientGroup.makeVisibleOrGone(visible = it.recipientEnabled)
        }
        model.isValid().observe(viewLifecycleOwner) {

            binding.axsTransferFlashTicketsContinueBtn.isEnabled = it
        }
        // A recent contact overwrites first name, last name and email but not the message. Null
        // clears those three fields and sets the spinner to INVALID_POSITION, so no contact
        // appears chosen.
        model.selectedContact.observeLater(viewLifecycleOwner) {
            
            binding.axsTransferFlashTicketsRecipientFirstName.setText(it?.firstName)
            binding.axsTransferFlashTicketsRecipientLastName.setText(it?.lastName)
            binding.axsTransferFlashTicketsRecipientEmail.setText(it?.emailAddress)

            if (it == null) {
                
                binding.axsTransferFlashTicketsRecentTransferredContactSpinner.setSelection(AdapterView.INVALID_POSITION)
            }
        }
        model.recentTransferContacts.observe(viewLifecycleOwner) {

            val hasData = it.data != null

            // The group is shown while loading or once data exists. Inside it the loader and
            // spinner swap using invisible rather than gone, so the group keeps its size. For
            // example, while loading the loader is visible and the spinner invisible; once an
            // empty list arrives the spinner is visible but disabled; null data after loading
            // hides the whole group.
            binding.axsTransferFlashTicketsRecentTransferredContactGroup.makeVisibleOrGone(visible = it.isLoading || hasData)
            binding.axsTransferFlashTicketsRecentTransferredContactLoader.makeVisibleOrInvisible(visible = it.isLoading)
            binding.axsTransferFlashTicketsRecentTransferredContactSpinner.makeVisibleOrInvisible(visible = !it.isLoading && hasData)

            if (it.isLoading == false && it.data != null) {

                // The spinner is rebuilt on each finished emission that has data, restoring the
                // model's current selection index.
                setupRecentTransfers(it.data!!, model.getSelectedContactIndex(), model::setSelectedContact)
            }
        }
        model.selectedTickets.observe(viewLifecycleOwner) {

            // Every row is rebound, so each checkbox shows the new selection.
            ticketsAdapter.notifyDataSetChanged()
        }
    }

    override fun onHomePressed() = onBackPressed()

    /**
     * Returns true, consuming the press, when the model stepped back a mode; otherwise the default
     * back handling applies.
     */
    override fun onBackPressed() = if (model.openPreviousMode()) {

        true
    } else {

        super.onBackPressed()
    }

    override fun onRequestPermissionsResult(requestCode: Int, granted: Boolean) {

        super.onRequestPermissionsResult(requestCode, granted)

        // Only a granted read-contacts request opens the system contact picker; a denial does
        // nothing here.
        if (requestCode == PERMISSION_CODE_READ_CONTACT && granted) {

            startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), CODE_PICK_CONTACT)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled pick, a missing URI or a contact the provider cannot read leaves the fields
        // unchanged. Unlike a recent contact, this path writes the fields directly and does not
        // touch selectedContact.
        if (requestCode == CODE_PICK_CONTACT && resultCode == Activity.RESULT_OK) {

            data?.data?.let { contactUri ->

                val contactProvider = ContactProvider(requireContext())

                contactProvider.getContactInfo(contactUri)?.let { contactInfo ->

                    binding.axsTransferFlashTicketsRecipientFirstName.setText(contactInfo.firstName)
                    binding.axsTransferFlashTicketsRecipientLastName.setText(contactInfo.lastName)
                    binding.axsTransferFlashTicketsRecipientEmail.setText(contactInfo.email)
                }
            }
        }
    }

    /**
     * Sets up the spinner with three renderers: the placeholder text, whose wording depends on
     * whether the list is empty; the collapsed single-line selection; and the two-line dropdown
     * entry with the email under the name.
     */
    private fun setupRecentTransfers(data: List<AXSRecentContact>, selection: Int, onSelected: (AXSRecentContact) -> Unit) {

        val hasData = data.isEmpty() == false

        binding.axsTransferFlashTicketsRecentTransferredContactSpinner.defaultMultilineSetup(data, { binding: AxsTemplateSpinnerListItemNoSelectionBinding ->
            // No selection.
            binding.axsListItemNoSelection.text =
                getString(if (hasData) R.string.axs_transfer_recent_contacts else R.string.axs_transfer_no_recent_contacts)
        }, { binding: AxsTemplateSpinnerListItemSelectedBinding, item: AXSRecentContact ->
            // Single selection.
            binding.axsListItemSelectedTitle.text =
                getString(R.string.axs_transfer_recepient_format, item.firstName, item.lastName)
        }, { binding: AxsTemplateSpinnerListItemSelectedMultilineBinding, item: AXSRecentContact ->
            // Multiple line.
            binding.axsListItemDropdownMultilineItem.primaryText =
                getString(R.string.axs_transfer_recepient_format, item.firstName, item.lastName)
            binding.axsListItemDropdownMultilineItem.secondaryText = item.emailAddress
        })

        // Items that are not AXSRecentContact are ignored, so only a real contact reaches
        // onSelected.
        binding.axsTransferFlashTicketsRecentTransferredContactSpinner.setOnSelectionChangedListener { _, item ->

            (item as? AXSRecentContact)?.let(onSelected)
        }

        binding.axsTransferFlashTicketsRecentTransferredContactSpinner.setSelection(selection)

        // With an empty list the spinner stays visible but disabled, showing only the
        // no-recent-contacts text.
        binding.axsTransferFlashTicketsRecentTransferredContactSpinner.isEnabled = hasData
    }

    /**
     * One ticket row; a checkbox click reports the ticket and its new checked state to the model.
     */
    private inner class TicketsHolder(parent: ViewGroup) : SimpleViewHolder<AXSTicket>(R.layout.axs_tickets_selectable_ticket_item, parent) {

        private val binding = AxsTicketsSelectableTicketItemBinding.bind(itemView)

        init {

            binding.axsListItemSelectableTicketChecked.setOnClickListener {

                // A click before any ticket is bound does nothing.
                item?.let { ticket ->

                    model.selectTicket(ticket, binding.axsListItemSelectableTicketChecked.isChecked)
                }
            }
        }

        override fun bind(item: AXSTicket) {
            super.bind(item)

            val transferStartDate = item.transferStartDate

            var selectedTransferDate: String? = null
            // A ticket whose transfer start date is set and still in the future cannot be selected
            // yet. If the date is later than now, the upper-cased formatted date disables the
            // checkbox and the row and shows the date line. If the date is null or already past,
            // selectedTransferDate stays null and the row stays enabled.
            if (transferStartDate.date != null && transferStartDate > AXSTime.now) {

                selectedTransferDate = transferStartDate.format(dateFormatter)?.toUpperCase(Locale.getDefault())
            }

            binding.axsListItemSelectableTicketSection.primaryText = item.section
            binding.axsListItemSelectableTicketSection.secondaryText = item.priceCode
            binding.axsListItemSelectableTicketRow.text = item.row
            binding.axsListItemSelectableTicketSeat.text = item.seat
            // The checked state comes from the model on each bind, not from the recycled view.
            binding.axsListItemSelectableTicketChecked.isChecked = model.isTicketSelected(item)
            binding.axsListItemSelectableTicketChecked.isEnabled = (selectedTransferDate == null)
            binding.axsListItemSelectableSellTransferDate.makeVisibleOrGone(visible = (selectedTransferDate != null))
            // Without a future date the text is still set with a null argument, but the view is
            // gone.
            binding.axsListItemSelectableSellTransferDate.text = context?.getString(R.string.axs_transfer_future_transfer_date_format, selectedTransferDate)

            itemView.isEnabled = (selectedTransferDate == null)
        }
    }

    /**
     * Header row that carries no data; its layout is all it shows.
     */
    class TicketsHeaderHolder(parent: ViewGroup) : SimpleViewHolder<Unit>(R.layout.axs_tickets_selectable_ticket_header, parent)
}
