/*
 * Lets the user pick tickets from one order and enter a recipient's first name, last name and
 * email, then opens a review screen with the order id, the selected ticket ids and those three
 * values. The view model is built from the order id in the navigation arguments and holds the
 * selection and the field values. Ticket rows write checkbox changes into it and read the
 * selection back on every bind. Adding a contact first requests READ_CONTACTS, then opens the
 * contact picker once access is granted, then fills the three fields from the picked contact.
 */
package com.belrelia.sdk.ui.content.tickets.share

import android.Manifest
import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.models.AXSTime
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.data.Services
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.adapters.HeaderFooterRecyclerViewAdapter
import com.belrelia.sdk.ui.base.utils.adapters.SimpleViewHolder
import com.belrelia.sdk.ui.base.utils.ext.bind
import com.belrelia.sdk.ui.base.utils.ext.enableLayoutTransition
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.base.utils.ext.setHtmlText
import com.belrelia.sdk.ui.base.utils.ext.setText
import com.belrelia.sdk.ui.base.utils.getNavController
import com.belrelia.sdk.ui.data.DateFormatStyle
import com.belrelia.sdk.ui.data.contacts.ContactProvider
import com.belrelia.sdk.ui.data.dateFormatter
import com.belrelia.sdk.ui.databinding.AxsTicketsSelectableTicketItemBinding
import com.belrelia.sdk.ui.databinding.AxsTicketsShareETicketsFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

class ShareETicketsFragment : BaseFragment<AxsTicketsShareETicketsFragmentBinding>() {
    private val args by navArgs<ShareETicketsFragmentArgs>()
    /**
     * Built lazily with args.orderId as its parameter, so it first resolves on first access to
     * model, which is in onViewCreated.
     */
    internal val model by viewModel<ShareETicketsViewModel> { parametersOf(args.orderId) }

    class TicketsHeaderHolder(parent: ViewGroup) :
        SimpleViewHolder<Unit>(R.layout.axs_tickets_selectable_ticket_header, parent)

    /**
     * Declared inner so each row can reach the fragment's model and dateFormatter.
     */
    inner class TicketsHolder(parent: ViewGroup) :
        SimpleViewHolder<AXSTicket>(R.layout.axs_tickets_selectable_ticket_item, parent) {
        private val binding: AxsTicketsSelectableTicketItemBinding =
            AxsTicketsSelectableTicketItemBinding.bind(itemView)

        init {
            // Set once per holder. Setting isChecked in bind also fires this listener when the
            // state changes, passing back the state just read from model.selectedTickets.
            binding.axsListItemSelectableTicketChecked.setOnCheckedChangeListener { _, isChecked ->
                item?.let { model.selectTicket(it, isChecked) }
            }
        }

        override fun bind(item: AXSTicket) {
            super.bind(item)
            // Formatted transfer start date, only while that date is still in the future
            val calendarDate = item.transferStartDate?.date
            // Elvis binds tighter than the comparison, so a missing start date gives -1 and fails
            // the test. A start date tomorrow compares above zero and yields a formatted,
            // upper-cased string. A past or missing date yields null.
            val date = if (calendarDate != null &&
                item.transferStartDate?.compareTo(AXSTime.now) ?: -1 > 0
            ) {
                item.transferStartDate
            } else {
                null
            }?.format(dateFormatter)?.uppercase(Locale.getDefault())

            binding.run {
                axsListItemSelectableTicketSection.setPrimaryText(item.section)
                axsListItemSelectableTicketSection.setSecondaryText(item.priceCode)
                axsListItemSelectableTicketRow.text = item.row
                axsListItemSelectableTicketSeat.text = item.seat
                axsListItemSelectableTicketChecked.isChecked = item in model.selectedTickets
                // A ticket whose transfer opens in the future cannot be checked. Without such a
                // date it can be.
                axsListItemSelectableTicketChecked.isEnabled = date == null

                axsListItemSelectableSellTransferDate.makeVisibleOrGone(date != null)
                // Set even when date is null, but in that case the view was just hidden.
                axsListItemSelectableSellTransferDate.text = context?.getString(
                    R.string.axs_sell_future_share_date_format, date
                )

                // Disables the whole row as well as the checkbox while the transfer date lies
                // ahead.
                itemView.isEnabled = date == null
            }
        }
    }

    /**
     * Medium-style formatter used by every ticket row to print transfer start dates.
     */
    private val dateFormatter = Services.dateFormatter(DateFormatStyle.Medium)

    init {
        // The layout is registered at construction, before the base class inflates the view.
        configureFragment {
            layoutId = R.layout.axs_tickets_share_e_tickets_fragment
        }
    }

    override fun bind(view: View): AxsTicketsShareETicketsFragmentBinding =
        AxsTicketsShareETicketsFragmentBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            axsShareETicketsContent.enableLayoutTransition(LayoutTransition.CHANGE_APPEARING)
            axsShareETicketsContent.enableLayoutTransition(LayoutTransition.CHANGE_DISAPPEARING)
            // Returns false, so the touch still goes on to normal handling after performClick.
            axsShareETicketsContent.setOnTouchListener { v, _ ->
                v.performClick()
                false
            }

            model.firstName.bind(viewLifecycleOwner, axsShareETicketsRecipientFirstName) { it.toString() }
            model.lastName.bind(viewLifecycleOwner, axsShareETicketsRecipientLastName) { it.toString() }
            // Unlike the name fields, whose lambdas return the value as text, the email lambda
            // returns the email validation error message.
            model.email.bind(viewLifecycleOwner, axsShareETicketsRecipientEmail) { getString(R.string.axs_shared_account_field_validation_error_email) }

            axsShareETicketsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Receives a sorted copy of availableTickets, taken once when the view is created. A
            // header row comes first, and each ticket gets a TicketsHolder.
            axsShareETicketsList.adapter = HeaderFooterRecyclerViewAdapter(
                model.availableTickets.sorted(),
                { parent -> TicketsHeaderHolder(parent) },
                { Unit },
                null,
                { TicketsHolder(it) },
            )

            axsShareETicketsStepOne.setHtmlText(getString(R.string.axs_etickets_share_step_one))
            axsShareETicketsStepTwo.setHtmlText(getString(R.string.axs_etickets_share_step_two))

            axsShareETicketsEvent.setupWithEvent(model.order.event)

            // Only asks for access here. The picker opens in onRequestPermissionsResult.
            axsShareETicketsRecipientAddFromContactsBtn.setOnClickListener {
                requestPermissions(PERMISSION_CODE_READ_CONTACT, arrayOf(Manifest.permission.READ_CONTACTS))
            }

            axsShareETicketsContinueBtn.setOnClickListener {
                // Passes the model's current values at click time. Ticket ids follow the order of
                // model.selectedTickets.
                getNavController().navigate(
                    ShareETicketsFragmentDirections.actionAxsShareETicketsToReviewShare(
                        model.order.id,
                        model.selectedTickets.map { it.id }.toTypedArray(),
                        model.firstName.value,
                        model.lastName.value,
                        model.email.value
                    )
                )
            }

            // Enabled state follows each value isValid() emits, tied to the view lifecycle.
            model.isValid().observe(viewLifecycleOwner) {
                axsShareETicketsContinueBtn.isEnabled = it
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, granted: Boolean) {
        super.onRequestPermissionsResult(requestCode, granted)

        // If access is refused, or the request code differs, nothing happens.
        if (requestCode == PERMISSION_CODE_READ_CONTACT && granted) {
            val i = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
            startActivityForResult(i, CODE_PICK_CONTACT)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled picks, other request codes and empty results are all ignored.
        if (requestCode == CODE_PICK_CONTACT && resultCode == Activity.RESULT_OK && data != null) {
            val uri = data.data
            if (uri != null) {
                val contactInfo = ContactProvider(requireContext()).getContactInfo(uri)
                // If no contact info is returned for the URI, the fields stay unchanged.
                if (contactInfo != null) {
                    binding.axsShareETicketsRecipientFirstName.setText(contactInfo.firstName)
                    binding.axsShareETicketsRecipientLastName.setText(contactInfo.lastName)
                    binding.axsShareETicketsRecipientEmail.setText(contactInfo.email)
                }
            }
        }
    }

    companion object {
        /**
         * Any two distinct codes work. They only tell the permission callback apart from the
         * picker result.
         */
        private const val PERMISSION_CODE_READ_CONTACT = 1432
        private const val CODE_PICK_CONTACT = 3786
    }
}
