/*
 * Shows one order's e-tickets in two modes, each built by overriding a base-fragment hook that
 * inflates its own layout into the shared content container. In tickets mode a horizontal barcode
 * pager and a non-interactive detail pager stay on the same ticket. The barcode pager's selection
 * drives the detail pager and the view model's selected ticket, and the detail pager resizes to
 * fit each page. ETicketsViewModel, created from the order id in the navigation arguments,
 * supplies tickets, order status and button states. Its LiveData (screen state, revoke and refund
 * progress) drives visibility, dialogs and the banners. The livestream mode shows an enter button
 * and a share button instead.
 */
package com.belrelia.sdk.ui.content.tickets.details.eticket

import android.app.AlertDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.belrelia.sdk.models.AXSEventTicketingStatus
import com.belrelia.sdk.models.AXSOtpType
import com.belrelia.sdk.models.AXSRegionData
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.data.Services
import com.belrelia.sdk.ui.base.data.models.AppViewModel
import com.belrelia.sdk.ui.base.utils.UI
import com.belrelia.sdk.ui.base.utils.adapters.SimpleRecyclerViewAdapter
import com.belrelia.sdk.ui.base.utils.adapters.SimpleViewHolder
import com.belrelia.sdk.ui.base.utils.ext.doOnLayoutWithHeight
import com.belrelia.sdk.ui.base.utils.ext.getQuantityString
import com.belrelia.sdk.ui.base.utils.ext.getThemeColor
import com.belrelia.sdk.ui.base.utils.ext.makeMeasureSpec
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrInvisible
import com.belrelia.sdk.ui.base.utils.ext.setDrawableTint
import com.belrelia.sdk.ui.base.utils.ext.setHtmlText
import com.belrelia.sdk.ui.base.utils.navController
import com.belrelia.sdk.ui.base.utils.observeLater
import com.belrelia.sdk.ui.content.tickets.details.Details
import com.belrelia.sdk.ui.content.tickets.details.base.BannerMessageHandler
import com.belrelia.sdk.ui.content.tickets.details.base.TicketDetailsBarcodeBaseFragment
import com.belrelia.sdk.ui.content.tickets.details.base.TicketDetailsBarcodeBaseViewModel
import com.belrelia.sdk.ui.content.tickets.details.base.TicketDetailsBaseFragment
import com.belrelia.sdk.ui.content.tickets.details.base.TicketViewHolder
import com.belrelia.sdk.ui.content.tickets.details.base.helpers.TicketDetailsFaqHelper
import com.belrelia.sdk.ui.data.DateFormatStyle
import com.belrelia.sdk.ui.data.dateFormatter
import com.belrelia.sdk.ui.databinding.AxsTicketsBaseTicketDetailsIncludeBinding
import com.belrelia.sdk.ui.databinding.AxsTicketsBaseTicketDetailsItemBinding
import com.belrelia.sdk.ui.databinding.AxsTicketsETicketContentLivestreamBinding
import com.belrelia.sdk.ui.databinding.AxsTicketsETicketContentTicketsBinding
import com.belrelia.sdk.ui.databinding.AxsTicketsETicketFragmentBinding
import com.belrelia.sdk.ui.databinding.AxsTicketsETicketItemBinding
import com.belrelia.sdk.ui.databinding.AxsTicketsETicketsBarcodeListItemBinding
import com.belrelia.sdk.ui.template.AXSBanner
import com.belrelia.sdk.usecases.user.tickets.refund.GetOrderStatus
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ETicketsFragment :
        TicketDetailsBarcodeBaseFragment<AxsTicketsETicketFragmentBinding>() {

    /**
     * Read lazily from the fragment arguments; the view model below is keyed by the orderId taken
     * from them.
     */
    private val args: ETicketsFragmentArgs by navArgs()
    /**
     * The order id is passed as a Koin parameter, so the view model is tied to the order this
     * fragment was navigated to with.
     */
    private val model: ETicketsViewModel by viewModel { parametersOf(args.orderId) }

    private val appModel: AppViewModel by sharedViewModel()
    /**
     * Lazy injection with requireContext, so it may only be first touched once the fragment is
     * attached; setupRefunds is its first use.
     */
    private val faqHelper: TicketDetailsFaqHelper by inject { parametersOf(requireContext()) }

    /**
     * Medium-style formatter, used only to render the future sell start date on the sell button.
     */
    private val dateFormatter = Services.dateFormatter(DateFormatStyle.Medium)

    init {
        configureFragment { }
    }

    override val viewModel get() = model
    override val bottomSheetView get() = binding.axsETicketBottomSheet
    override val order get() = model.order
    /**
     * A getter, so each read builds a new FlipData around the current binding's front, back and
     * flip views.
     */
    override val flipData get() = TicketDetailsBaseFragment.FlipData(
            binding.axsETicketContent,
            binding.axsETicketContentBack,
            binding.axsETicketContentFlipBack,
            binding.axsETicketContentBackContent
    )

    override fun getWebPageNavigationDirection(url: String) = ETicketsFragmentDirections.actionAxsETicketsToWebPage(url)

    /**
     * A getter over model.tickets, so position lookups from the pagers and adapters read the view
     * model's current list each time.
     */
    private val tickets: List<AXSTicket> get() = model.tickets

    private fun getContentContainer() = binding.axsETicketContentContainer

    override fun bind(view: View) = AxsTicketsETicketFragmentBinding.bind(view)
    override val ticketDetailsBinding: AxsTicketsBaseTicketDetailsIncludeBinding
        get() = binding.axsETicketSharedContent

    /**
     * Builds the tickets-mode UI once the base setup has run. Order matters: the covid gate
     * decides barcode visibility before the adapter is attached, and refunds are set up before
     * screen state starts arriving.
     */
    override fun initTicketsMode() {
        super.initTicketsMode()

        // Inflated with attachToParent true, so the tickets layout is added straight into the
        // content container.
        val ticketsBinding = AxsTicketsETicketContentTicketsBinding.inflate(LayoutInflater.from(context),
                getContentContainer(), true)

        // Barcode list adapter: every item uses view type 0 and is bound by ItemViewHolder.
        val adapter = SimpleRecyclerViewAdapter(tickets,
                { 0 },
                ::ItemViewHolder
        )

        // When a covid notice applies, barcodes stay disabled until the alert's first callback
        // re-enables them. The second callback closes the dialog and opens the given URL in the
        // in-app web page.
        if (model.shouldShowCovidNotice()) {
            setBarcodesEnabled(adapter, false)
            trackEvent("ticketBarcodeCovidPrompt") { }
            model.covidManager.showAlert(
                    requireContext(),
                    model.order,
                    R.style.Axs_Theme_Light_AlertDialog,
                    { setBarcodesEnabled(adapter, true) },
                    { dialog, url ->
                        dialog.dismiss()
                        navController.navigate(ETicketsFragmentDirections.actionAxsETicketsToWebPage(url))
                    }
            )
        } else setBarcodesEnabled(adapter, true)

        // Sets up FAQ, donation, refund handling and the order status banner before the screen
        // state observer below is registered.
        setupRefunds(ticketsBinding)

        // Null states are ignored; each non-null state updates buttons and group visibility in
        // applyState.
        model.screenState.observe(viewLifecycleOwner) {
            it?.let { state -> applyState(state, ticketsBinding) }
        }

        // The count is passed both as the plural selector and as the format argument. For example,
        // 3 tickets picks the plural form for 3 and fills in "3".
        ticketsBinding.axsETicketTitle.text = requireContext()
                .getQuantityString(R.plurals.axs_e_tickets_detail_count_format,
                        model.ticketsCount,
                        model.ticketsCount)

        ticketsBinding.axsETicketUserName.text = getString(R.string.axs_ticket_detail_username_format,
                model.userProfile.firstName,
                model.userProfile.lastName)

        val primaryColor = requireContext().getThemeColor(R.attr.colorPrimaryVariant)
        ticketsBinding.axsETicketRefundRequestBtn.setDrawableTint(primaryColor)
        ticketsBinding.axsETicketFAQs.setDrawableTint(primaryColor)

        // Swiping is off, so the detail pager only moves when the barcode pager sets its current
        // item.
        ticketsBinding.axsETicketTicketDetailPager.isUserInputEnabled = false
        // Keeps the detail pager's inner RecyclerView so its pages can be measured
        var recyclerView: RecyclerView? = null
        // Anonymous adapter that records the RecyclerView it is attached to and clears it on
        // detach. This lets the page-height callback find laid-out pages without holding a
        // detached view.
        val ticketsAdapter = object : SimpleRecyclerViewAdapter<AXSTicket>(tickets,
                { 0 },
                ::ETicketHolder
        ) {
            override fun onAttachedToRecyclerView(rv: RecyclerView) {
                super.onAttachedToRecyclerView(rv)
                recyclerView = rv
            }

            override fun onDetachedFromRecyclerView(rv: RecyclerView) {
                super.onDetachedFromRecyclerView(rv)
                recyclerView = null
            }
        }
        ticketsBinding.axsETicketTicketDetailPager.adapter = ticketsAdapter

        ticketsBinding.axsETicketsBarcodeList.adapter = adapter
        // The indicator follows the barcode pager and marks the selected position by setting its
        // view's activated flag.
        ticketsBinding.axsETicketBarcodeIndicator.bind(ticketsBinding.axsETicketsBarcodeList,
                R.layout.axs_indicator) { view, _, selected -> view.isActivated = selected }

        // Each barcode page change records the selected ticket in the model. The detail pager is
        // moved only if it is not in a fake drag, so a drag in progress is not interrupted.
        ticketsBinding.axsETicketsBarcodeList.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                model.setSelectedTicket(tickets[position])
                if (ticketsBinding.axsETicketTicketDetailPager.isFakeDragging.not())
                    ticketsBinding.axsETicketTicketDetailPager.currentItem = position
            }
        })

        ticketsBinding.axsETicketTicketDetailPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Runs on the UI dispatcher in lifecycleScope. If the page at this position is not
                // laid out yet, findViewByPosition returns null and the pager height stays
                // unchanged.
                lifecycleScope.launch(UI) {
                    // After a short delay, sizes the pager to the measured height of the selected page
                    delay(20)
                    recyclerView
                            ?.layoutManager
                            ?.findViewByPosition(position)
                            ?.let {
                                // Measures the page view, then its measuredHeight is handed to the
                                // pager so it wraps the selected ticket's content.
                                it.makeMeasureSpec()
                                ticketsBinding.axsETicketTicketDetailPager.doOnLayoutWithHeight(it.measuredHeight)
                            }
                }
            }
        })

        // Accounts without ticket operations get a dialog whose positive button leads to
        // test-account confirmation. The outcome comes back through the fragment result listener
        // near the end of this method.
        ticketsBinding.axsETicketSellBtn.setOnClickListener {
            if (model.isTicketOperationsAllowedForAccount()) onSellClick()
            else {
                AlertDialog.Builder(context, R.style.Axs_Theme_Light_AlertDialog)
                        .setTitle(R.string.axs_ticket_detail_temp_account_alert_sell_header)
                        .setMessage(R.string.axs_ticket_detail_temp_account_alert_body)
                        .setPositiveButton(R.string.axs_ticket_detail_temp_account_alert_btn_positive) { _, _ ->
                            navController.navigate(ETicketsFragmentDirections.actionAxsETicketsToConfirmTestAccount())
                        }
                        .setNegativeButton(R.string.axs_ticket_detail_temp_account_alert_btn_negative) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
            }
        }

        // Sets the OTP target rather than navigating directly: OtpRequired when the model needs a
        // one-time code, otherwise TransferOtpConfirmed for the order. The goToTransfer and
        // goToSessionOtp overrides below perform the actual navigation.
        ticketsBinding.axsETicketShareBtn.setOnClickListener {
            val orderId = model.order.id
            model.otpTarget.value = if (model.otpRequired)
                TicketDetailsBarcodeBaseViewModel.OtpState.OtpRequired(orderId)
            else TicketDetailsBarcodeBaseViewModel.OtpState.TransferOtpConfirmed(orderId)
        }
        ticketsBinding.axsETicketRevokeBtn.setOnClickListener {
            // Revokes the ticket on the barcode page currently shown. The list is indexed
            // directly, so this relies on that page existing in tickets. The confirmation names
            // the recipient's first name.
            val ticket = tickets[ticketsBinding.axsETicketsBarcodeList.currentItem]
            AlertDialog.Builder(context, R.style.Axs_Theme_Light_AlertDialog)
                    .setMessage(getString(R.string.axs_e_tickets_detail_revoke_message_format,
                            ticket.forwardedTo?.firstName))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.axs_e_tickets_detail_revoke_alert_confirm)) { _, _ ->
                        model.revoke(ticket)
                    }
                    .setNegativeButton(getString(R.string.axs_e_tickets_detail_revoke_alert_cancel)) { _, _ -> }
                    .show()
        }

        // Passes the base fragment's upcoming flag to the model before revoke results are
        // observed.
        model.setUpcomingMode(isUpcomingMode)

        // While a revoke runs, a touch blocker and progress indicator cover the details. When it
        // finishes, data is unwrapped with !!, so a finished state must carry a Boolean. True
        // rebinds the barcode list with the current tickets and asks the shared app model to
        // reload order history. False shows a generic error dialog.
        model.revokeLoader.observeLater(viewLifecycleOwner) { state ->
            binding.axsETicketDetailTouchBlocker.makeVisibleOrGone(state.isLoading)
            ticketsBinding.axsETicketRevokeProgress.makeVisibleOrGone(state.isLoading)
            if (state.isLoading.not()) if (state.data!!) {
                adapter.setData(tickets)
                adapter.notifyDataSetChanged()
                appModel.reloadOrderHistory()
            } else {
                AlertDialog.Builder(context, R.style.Axs_Theme_Light_AlertDialog)
                        .setCancelable(false)
                        .setMessage(R.string.axs_app_unknown_error_action_close)
                        .setNeutralButton(R.string.axs_app_ok) { _, _ -> }
                        .show()
            }
        }

        // Result of the test-account confirmation started from the sell button. A success dialog
        // is shown only when the bundle's is_confirmed flag is true; any other result is ignored.
        setFragmentResultListener("com.belrelia.sdk.account.confirmation") { _, bundle ->
            if (bundle.getBoolean("com.belrelia.sdk.account.confirmation.is_confirmed")) {
                AlertDialog.Builder(context, R.style.Axs_Theme_Light_AlertDialog)
                        .setTitle(R.string.axs_ticket_detail_temp_account_conversion_success_alert_header)
                        .setMessage(R.string.axs_ticket_detail_temp_account_conversion_success_alert_body)
                        .setNeutralButton(R.string.axs_ticket_detail_temp_account_conversion_success_alert_btn) { _, _ -> }
                        .show()
            }
        }
    }

    /**
     * Wires FAQ, donation and refund UI for the order. The refund button from ticketDetailsHelper
     * calls model.requestRefund, and refundProgress reports its result.
     */
    private fun setupRefunds(ticketsBinding: AxsTicketsETicketContentTicketsBinding) {
        faqHelper.setupFaq(model.order, ticketsBinding.axsETicketFAQs, isUpcomingMode)
        ticketsBinding.axsETicketIdDonateBtn.setOnClickListener {
            navController.navigate(ETicketsFragmentDirections.actionAxsETicketsToDonations(model.order.id))
        }

        ticketDetailsHelper.setupRefundUI(ticketsBinding.axsETicketRefundDeadline,
                ticketsBinding.axsETicketRefundRequestBtn) {
            model.requestRefund()
        }

        // Shows the refund loader while loading. A non-null result rebinds every barcode row so
        // states such as RefundActivated are shown. A null result shows an auto-hiding warning
        // banner instead.
        model.refundProgress.observeLater(viewLifecycleOwner) { state ->
            binding.axsETicketRefundLoader.makeVisibleOrGone(state.isLoading)
            if (state.isLoading.not()) if (state.data != null) {
                ticketsBinding.axsETicketsBarcodeList.adapter?.notifyDataSetChanged()
            } else {
                binding.axsETicketBanner
                        .reset()
                        .message(AXSBanner.Type.Warning, R.string.axs_ticket_detail_refund_error)
                        .autoHide()
                        .show()
            }
        }
        // Evaluated once during setup, from the model's order status at that moment.
        applyOrderStatus()
    }

    /**
     * Maps the order status onto the status banner. Available hides it; refund, donation and
     * event-only states go through ticketDetailsHelper with a fitting banner type.
     */
    private fun applyOrderStatus() {
        val handler = BannerMessageHandler(binding.axsETicketOrderStatusBanner)
        when (val orderStatus = model.orderStatus) {
            GetOrderStatus.Status.Available -> handler.hide()
            GetOrderStatus.Status.RefundPending -> ticketDetailsHelper.showRefundRequestedUI(handler,
                    AXSBanner.Type.Info)
            GetOrderStatus.Status.DonateCompleted, GetOrderStatus.Status.RefundCompleted ->
                ticketDetailsHelper.showOrderStatusUI(handler)
            GetOrderStatus.Status.RefundError -> ticketDetailsHelper.showRefundErrorUI(handler)
            is GetOrderStatus.Status.EventStatusOnly -> ticketDetailsHelper
                    .showOrderStatusUI(handler,
                            if (orderStatus.status == AXSEventTicketingStatus.Cancelled) AXSBanner.Type.Error
                            else AXSBanner.Type.Info)
        }
    }

    /**
     * Runs the base behaviour first, then opens the share screen for the given order id.
     */
    override fun goToTransfer(orderId: String) {
        super.goToTransfer(orderId)
        navController.navigate(ETicketsFragmentDirections.actionAxsETicketsToShareETickets(orderId))
    }

    /**
     * Runs the base behaviour first, then opens the OTP screen for an authenticated action.
     */
    override fun goToSessionOtp() {
        super.goToSessionOtp()
        navController.navigate(ETicketsFragmentDirections
                .actionAxsETicketsToOtp(otpType = AXSOtpType.AuthAction))
    }

    /**
     * When a bank account is required, a non-cancelable dialog explains this. Confirming still
     * navigates to the sell screen, and cancelling does nothing. Without that requirement it
     * navigates directly.
     */
    private fun onSellClick() {
        if (model.bankAccountRequired) {
            AlertDialog.Builder(context, R.style.Axs_Theme_Light_AlertDialog)
                    .setTitle(getString(R.string.axs_ticket_detail_sell_alert_msg_title))
                    .setMessage(getString(R.string.axs_ticket_detail_sell_alert_msg))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.axs_ticket_detail_sell_alert_confirm)) { _, _ ->
                        navController.navigate(ETicketsFragmentDirections
                                .actionAxsETicketsToSellTickets(model.order.id))
                    }
                    .setNegativeButton(getString(R.string.axs_ticket_detail_sell_alert_cancel)) { _, _ -> }
                    .show()
        } else {
            navController.navigate(ETicketsFragmentDirections.actionAxsETicketsToSellTickets(model.order.id))
        }
    }

    /**
     * Livestream variant: the layout is inflated without attaching, given MATCH_PARENT params and
     * then added, so it fills the container.
     */
    override fun initLivestreamMode(data: TicketDetailsBaseFragment.LivestreamData) {
        super.initLivestreamMode(data)
        val binding = AxsTicketsETicketContentLivestreamBinding.inflate(LayoutInflater.from(context),
                getContentContainer(), false)
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        getContentContainer().addView(binding.root)

        binding.axsETicketLivestreamTitle.text = requireContext()
                .getQuantityString(R.plurals.axs_e_tickets_detail_count_format,
                        model.ticketsCount,
                        model.ticketsCount)

        binding.axsETicketLivestreamUserName.text = getString(R.string.axs_ticket_detail_username_format,
                model.userProfile.firstName,
                model.userProfile.lastName)

        // The enter button is shown only when the event has started, a stream URL exists and the
        // model reports available tickets.
        binding.axsETicketLivestreamEnterBtn
                .makeVisibleOrGone(data.eventStarted && data.url != null && model.hasAvailableTickets)
        binding.axsETicketLivestreamDescription.text = data.description
        binding.axsETicketLivestreamShareBtn.makeVisibleOrGone(model.canShare)
        // The share description is hidden for a share count of 0. Otherwise the plural format
        // shows the count, for example 2 for two shares.
        binding.axsETicketLivestreamShareDescription.makeVisibleOrGone(model.shareCount > 0)
        binding.axsETicketLivestreamShareDescription.text = requireContext()
                .getQuantityString(R.plurals.axs_livestream_share_count_format,
                        model.shareCount,
                        model.shareCount)

        binding.axsETicketLivestreamShareBtn.setOnClickListener {
            navController.navigate(ETicketsFragmentDirections.actionAxsETicketsToShareETickets(model.order.id))
        }
        binding.axsETicketLivestreamEnterBtn.setOnClickListener {
            // Opens the stream URL with an ACTION_VIEW intent; the button is only visible when the
            // URL is non-null.
            startActivity(Intent(Intent.ACTION_VIEW).setData(data.url))
        }
    }

    /**
     * Stores the flag on the model and then rebinds every row, so each row is drawn again under
     * the new setting.
     */
    private fun setBarcodesEnabled(adapter: SimpleRecyclerViewAdapter<AXSTicket>, enabled: Boolean) {
        model.barcodeEnabled = enabled
        adapter.notifyDataSetChanged()
    }

    /**
     * Projects the screen state onto the tickets layout. A non-blank sell start date, formatted
     * and uppercased in the default locale, becomes the sell button's secondary text. That date
     * also forces the sell button visible but disabled.
     */
    private fun applyState(state: ETicketsViewModel.ScreenState, ticketsBinding: AxsTicketsETicketContentTicketsBinding) {
        val common = state.commonScreenState
        val sellBtnSecondaryText = common.sellStartDate
                ?.format(dateFormatter)
                ?.toUpperCase(Locale.getDefault())
                ?.takeIf { it.isNotBlank() }
        ticketsBinding.axsETicketShareBtn.applyButtonState(state.shareBtnState)
        ticketsBinding.axsETicketSellBtn.applyButtonState(state.sellBtnState, sellBtnSecondaryText != null)
        ticketsBinding.axsETicketSellBtn.setSecondaryText(sellBtnSecondaryText?.let {
            context?.getString(R.string.axs_ticket_detail_future_sell_transfer_format, sellBtnSecondaryText)
        })
        ticketsBinding.axsETicketRevokeBtn.applyButtonState(state.revokeBtnState)

        ticketsBinding.axsETicketDeliveryDelayExplanation.makeVisibleOrGone(state.deliveryDelayed)
        ticketsBinding.axsETicketDonationsGroup.makeVisibleOrGone(common.donateAvailable)
        ticketsBinding.axsETicketRefundDeadline.makeVisibleOrGone(common.refundDeadlineSupported)
        ticketsBinding.axsETicketRefundGroup.makeVisibleOrGone(common.refundAvailable)
        ticketsBinding.axsETicketFAQs.makeVisibleOrGone(common.ticketFAQAvailable)
        ticketsBinding.axsETicketBarcodeIndicator.makeVisibleOrGone(state.indicatorVisible)
        // Last-updated text is shown only when lastUpdatedIn is present, as HTML built by
        // Details.lastUpdateDescription.
        ticketsBinding.axsETicketLastUpdated.makeVisibleOrGone(common.lastUpdatedIn != null)
        common.lastUpdatedIn?.let { lastUpdatedIn ->
            ticketsBinding.axsETicketLastUpdated
                    .setHtmlText(Details.lastUpdateDescription(lastUpdatedIn, context))
        }
    }

    /**
     * Enabled only when the state is not Disabled and there is no start date; visible unless the
     * state is Hidden, though a start date overrides Hidden. For example, Hidden with a start date
     * gives a visible, disabled button; Enabled without one gives a visible, enabled button.
     */
    private fun View.applyButtonState(state: ETicketsViewModel.ScreenState.ButtonState, hasStartDate: Boolean = false) {
        isEnabled = state != ETicketsViewModel.ScreenState.ButtonState.Disabled && !hasStartDate
        makeVisibleOrGone(state != ETicketsViewModel.ScreenState.ButtonState.Hidden || hasStartDate)
    }

    /**
     * Detail-pager page: binds the e-ticket item layout and hands its included details binding to
     * TicketViewHolder along with the current order.
     */
    private inner class ETicketHolder(parent: ViewGroup) :
            TicketViewHolder(parent, R.layout.axs_tickets_e_ticket_item, requireContext(), order) {
        override val baseBinding: AxsTicketsBaseTicketDetailsItemBinding =
                AxsTicketsETicketItemBinding.bind(itemView).axsETicketListItemDetails
    }

    /**
     * Barcode-pager page: shows either the ticket's barcode image or an explanatory text,
     * depending on the state the model reports for that ticket.
     */
    private inner class ItemViewHolder(parent: ViewGroup) :
            SimpleViewHolder<AXSTicket>(R.layout.axs_tickets_e_tickets_barcode_list_item, parent) {
        private val binding = AxsTicketsETicketsBarcodeListItemBinding.bind(itemView)
        override fun bind(item: AXSTicket) {
            when (model.getTicketInfo(item).state) {
                ETicketsViewModel.State.Unknown -> {
                    binding.axsETicketListItemMissingDescription.setText(R.string.axs_ticket_detail_unknown)
                    show(missingDescription = true)
                }
                ETicketsViewModel.State.Available -> {
                    // Only the Available state shows a real barcode bitmap from the model.
                    // DeliveryDelayed and RefundActivated show the invalid-barcode drawable
                    // instead.
                    binding.axsETicketListItemBarcode.setImageBitmap(model.getTicketBarcode(item))
                    show(barcode = true)
                }
                ETicketsViewModel.State.Cancelled -> {
                    binding.axsETicketListItemMissingDescription.setText(R.string.axs_e_tickets_detail_cancelled_order)
                    show(missingDescription = true)
                }
                ETicketsViewModel.State.DifferentMOD -> {
                    binding.axsETicketListItemMissingDescription.setText(R.string.axs_e_tickets_detail_will_call_info)
                    show(missingTitle = true, missingDescription = true)
                }
                ETicketsViewModel.State.DeliveryDelayed -> {
                    binding.axsETicketListItemBarcode.setImageResource(R.drawable.axs_invalid_barcode)
                    show(barcode = true)
                }
                ETicketsViewModel.State.RefundActivated -> {
                    binding.axsETicketListItemBarcode.setImageResource(R.drawable.axs_invalid_barcode)
                    show(barcode = true)
                }
                ETicketsViewModel.State.Unavailable -> {
                    // US and CA orders show the unavailable text without a title. Other regions
                    // show the will-call info with the missing-ticket title.
                    val marketPlaceRegion = order.region == AXSRegionData.US
                            || order.region == AXSRegionData.CA
                    binding.axsETicketListItemMissingDescription
                            .setText(if (marketPlaceRegion) R.string.axs_e_tickets_detail_unavailable
                            else R.string.axs_e_tickets_detail_will_call_info)
                    show(missingTitle = !marketPlaceRegion, missingDescription = true)
                }
                // Forwarded tickets show the recipient's first name and email from forwardedTo in
                // place of a barcode.
                ETicketsViewModel.State.Shared -> {
                    binding.axsETicketListItemMissingDescription
                            .text = getString(R.string.axs_e_tickets_detail_forwarded_format,
                            item.forwardedTo?.firstName,
                            item.forwardedTo?.email)
                    show(missingDescription = true)
                }
                else -> {
                }
            }
        }

        /**
         * Every flag defaults to false, so each call sets all three views. The two texts switch
         * between visible and gone, while the barcode uses makeVisibleOrInvisible.
         */
        private fun show(missingTitle: Boolean = false, missingDescription: Boolean = false, barcode: Boolean = false) {
            binding.axsETicketListItemMissingTitle.makeVisibleOrGone(missingTitle)
            binding.axsETicketListItemMissingDescription.makeVisibleOrGone(missingDescription)
            binding.axsETicketListItemBarcode.makeVisibleOrInvisible(barcode)
        }
    }
}
