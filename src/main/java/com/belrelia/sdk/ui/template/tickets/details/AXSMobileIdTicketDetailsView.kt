/*
 * Renders one order's mobile ID as a custom view: a barcode pager, a header, a ticket list with
 * optional seat barcodes, and transfer, sell, donate, refund and FAQ actions. One of the init
 * overloads must run before show(), because show() and most other methods read the lateinit model
 * and appModel. show() wires the widgets and starts observing. Each model.state emission is drawn
 * by applyState. Each appModel.orderHistoryTask emission finishes any pending seat-barcode reload
 * and rebuilds the list. Refund requests go from the helper's button to model.requestRefund. Their
 * results come back through refundProgress and are shown through the two optional message
 * handlers.
 */
package com.belrelia.sdk.ui.template.tickets.details

import android.app.AlertDialog
import android.content.Context
import android.graphics.PorterDuff
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrelia.sdk.analytics.AnalyticsProvider
import com.belrelia.sdk.models.AXSEventTicketingStatus
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.data.Services
import com.belrelia.sdk.ui.base.data.models.AppViewModel
import com.belrelia.sdk.ui.base.utils.adapters.SimpleRecyclerViewAdapter
import com.belrelia.sdk.ui.base.utils.ext.getQuantityString
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrInvisible
import com.belrelia.sdk.ui.base.utils.ext.setDrawableTint
import com.belrelia.sdk.ui.base.utils.ext.setHtmlText
import com.belrelia.sdk.ui.base.utils.ext.getThemeColor
import com.belrelia.sdk.ui.base.utils.ext.setOnClickListenerWithHaptic
import com.belrelia.sdk.ui.base.utils.ext.getAnalyticsVeritixEventId
import com.belrelia.sdk.ui.base.utils.observeLater
import com.belrelia.sdk.ui.content.tickets.details.Details
import com.belrelia.sdk.ui.content.tickets.details.base.SdkMessageHandler
import com.belrelia.sdk.ui.content.tickets.details.base.TicketViewHolder
import com.belrelia.sdk.ui.content.tickets.details.base.helpers.TicketDetailsFaqHelper
import com.belrelia.sdk.ui.content.tickets.details.base.helpers.TicketDetailsHelper
import com.belrelia.sdk.ui.data.DateFormatStyle
import com.belrelia.sdk.ui.data.dateFormatter
import com.belrelia.sdk.ui.databinding.AxsTicketsBaseTicketDetailsItemBinding
import com.belrelia.sdk.ui.databinding.AxsTicketsMobileIdItemBinding
import com.belrelia.sdk.ui.databinding.AxsWidgetMobileIdDetailsBinding
import com.belrelia.sdk.ui.template.AXSBanner
import com.belrelia.sdk.ui.template.AXSBaseComponentView
import com.belrelia.sdk.ui.utils.SingleLiveEvent
import com.belrelia.sdk.usecases.user.tickets.refund.GetOrderStatus
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import java.util.Locale

/**
 * Layout attributes are read once at construction, in the init block. Order data and observers are
 * wired only when show() runs.
 */
class AXSMobileIdTicketDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AXSBaseComponentView(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Only one of activity and fragment is set, depending on which init overload ran. show() uses
     * the fragment when it is present.
     */
    private var activity: AppCompatActivity? = null
    private var fragment: Fragment? = null
    /**
     * Reading this before init(...) throws UninitializedPropertyAccessException, and so does every
     * method that touches it.
     */
    internal lateinit var model: MobileIdTicketDetailsWidgetViewModel

    // App Scope Model to get loaded data
    private lateinit var appModel: AppViewModel

    /**
     * Both handlers are optional. Because every call on them uses ?., a null handler means those
     * messages are simply not shown.
     */
    private var generalMessageHandler: SdkMessageHandler? = null
    private var ticketStatusMessageHandler: SdkMessageHandler? = null

    /**
     * Read only inside show() when the barcode widget is configured. Set it with
     * setCovidPromptEnabled before show() for it to take effect.
     */
    private var covidPromptEnabled: Boolean = true
    private val dateFormatter = Services.dateFormatter(DateFormatStyle.Medium)

    private val analyticsProvider: AnalyticsProvider by inject()
    private val faqHelper: TicketDetailsFaqHelper by inject { parametersOf(context) }
    /**
     * inject is lazy, so the helper is built on first use, after construction has finished. By
     * then ticketDetailsHelperHandler, which is declared below, is already initialized and can be
     * passed in.
     */
    private val ticketDetailsHelper: TicketDetailsHelper by inject {
        parametersOf(
            context,
            ticketDetailsHelperHandler
        )
    }
    /**
     * Inflated and attached to this view during property initialization. This runs before the init
     * block, so the block can already tint its children.
     */
    private val binding =
        AxsWidgetMobileIdDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Reads model.order on every access, so the helper must not call it before init(...) has
     * assigned model.
     */
    private val ticketDetailsHelperHandler = object : TicketDetailsHelper.SideActionHandler {

        override val order: AXSOrder
            get() = model.order

        override fun openWebPage(url: String) {
            model.navigateToWebPage(url)
        }
    }

    /**
     * Stays null when the style attribute is missing. The null is passed to the barcode widget's
     * COVID notice setup.
     */
    private val dialogStyle: Int?

    init {
        // The TypedArray is recycled at the end of the block, after both attributes are read.
        val arr = context.obtainStyledAttributes(
            attrs,
            R.styleable.AXSMobileIdTicketDetailsView,
            defStyleAttr,
            0
        )

        // A color of 0 is treated as "not set" and leaves the default colors in place. This means
        // fully transparent black cannot be applied through this attribute.
        arr.getColor(
            R.styleable.AXSMobileIdTicketDetailsView_axsUIControlColor,
            0
        ).also {
            if (it != 0) {
                binding.axsUserMobileIdLastUpdated.setTextColor(it)
                binding.axsMobileIdRefundRequestBtnArrow.setColorFilter(
                    it,
                    PorterDuff.Mode.SRC_ATOP
                )
                binding.axsMobileIdFAQsArrow.setColorFilter(it, PorterDuff.Mode.SRC_ATOP)
                invalidate()
            }
        }

        arr.getResourceId(
            R.styleable.AXSMobileIdTicketDetailsView_axsUICovidPromptStyle,
            0
        ).also {
            // Resource id 0 means no style was given.
            dialogStyle = if (it != 0) it else null
        }

        arr.recycle()
    }

    /**
     * The command stream belongs to the view model, so it exists only after init(...). It outlives
     * this view's lifecycle observers.
     */
    fun getCommands(): SingleLiveEvent<AXSMobileIdTicketDetailsState.ViewCommand> {
        return model.mobileIdState.viewCommandStream
    }

    fun init(fragment: Fragment, orderId: String): AXSMobileIdTicketDetailsView {
        // The view model is scoped to the fragment and keyed by orderId. appModel below comes from
        // the hosting activity, so it is shared with other screens of that activity.
        model = fragment.getViewModel { parametersOf(orderId) }
        initFragment(fragment)
        this.fragment = fragment
        appModel = fragment.requireActivity().getViewModel()
        return this
    }

    fun init(activity: AppCompatActivity, orderId: String): AXSMobileIdTicketDetailsView {
        // Same as the fragment overload, but both models are scoped to the activity.
        model = activity.getViewModel { parametersOf(orderId) }
        initActivity(activity)
        this.activity = activity
        appModel = activity.getViewModel()
        return this
    }

    /**
     * The data is loaded first, because the header, the adapter and the order checks below read
     * model.availableTickets, userProfile and order.
     */
    override fun show() {
        super.show()
        model.loadRequiredData()
        val actionsTintColor = context.getThemeColor(R.attr.axsOnSpecialColor)
        binding.axsMobileIdRefundRequestBtn.setDrawableTint(actionsTintColor)
        binding.axsMobileIdFAQs.setDrawableTint(actionsTintColor)

        // The fragment takes priority over the activity. If neither init overload ran, this throws
        // instead of leaving the barcode widget unbound.
        fragment?.let { fragment ->
            binding.axsUserMobileIdBarcode.init(fragment)
        } ?: activity?.let { activity ->
            binding.axsUserMobileIdBarcode.init(activity)
        } ?: throw RuntimeException("Not initialized")

        // On refresh, the page indicator follows the barcode count. On reload, false means the
        // reload could not start, so a cancelable warning is shown. true clears any earlier
        // general message.
        binding.axsUserMobileIdBarcode
            .setOnRefreshListener { barcodeView ->
                updateIndicator(barcodeView.getItemsCount())
            }
            .setOnReloadListener { isReloadingStarted ->
                if (!isReloadingStarted) {
                    generalMessageHandler?.show(
                        SdkMessageHandler.MessageConfig(
                            SdkMessageHandler.MessageType.fromBannerType(AXSBanner.Type.Warning),
                            SpannableString(context.getString(R.string.axs_ticket_detail_mobile_id_refresh_error)),
                            isCancelable = true
                        )
                    )
                } else {
                    generalMessageHandler?.hide()
                }
            }
            .setCovidNoticeEnabled(covidPromptEnabled, dialogStyle)
            .onNavigateToWebPage(model::navigateToWebPage)
            .setCovidAlertShownListener {
                trackEvent("ticketBarcodeCovidPrompt") { emptyMap<String, Any?>() }
            }
            .apply {
                // A barcode is shown only when the order has both a memberId and a mobileId.
                // updateIndicator(1) then hides the indicator, because 1 is not greater than 1.
                model.order.memberId?.let { memberId ->
                    model.order.mobileId?.let { mobileId ->
                        showOnly(
                            memberId = memberId,
                            mobileId = mobileId,
                            regionId = model.order.region.regionId
                        )
                        updateIndicator(1)
                    }
                }
            }
            .show()

        // The dots follow the barcode pager's RecyclerView. Each dot's selected state mirrors its
        // page.
        binding.axsUserMobileIdPagerIndicator.bind(
            boundRecyclerView = binding.axsUserMobileIdBarcode.barcodesViewPager,
            indicatorLayout = R.layout.axs_indicator_light,
            indicatorPresenter = { indicatorView, _, isSelected ->
                indicatorView.isSelected = isSelected
            }
        )

        // The header's event slots are reused: the date slot shows the ticket count and the name
        // slot shows the user's name. For example, 3 available tickets select the plural form for
        // 3 and format it with 3.
        binding.axsUserMobileIdHeader.init(
            eventDate = context.getQuantityString(
                R.plurals.axs_mobile_id_tickets_count_format,
                model.availableTickets.size,
                model.availableTickets.size
            ),
            eventName = context.getString(
                R.string.axs_ticket_detail_username_format,
                model.userProfile.firstName,
                model.userProfile.lastName
            ),
            eventImage = model.userImage,
            mobileIdOnClickListener = {
                AlertDialog.Builder(context, R.style.Axs_Theme_Light_AlertDialog)
                    .setTitle(R.string.axs_mobile_id_about_title)
                    .setMessage(R.string.axs_mobile_id_about_content)
                    .setPositiveButton(R.string.axs_mobile_id_about_btn_ok) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        )

        // Transfer
        binding.axsUserMobileIdTransfer.setOnClickListenerWithHaptic(TransferClickHandler(this))

        // Sell
        binding.axsUserMobileIdSell.setOnClickListenerWithHaptic(SellClickHandler(this))

        // Recycler
        val adapter = SimpleRecyclerViewAdapter(
            model.availableTickets,
            { it.id.hashCode().toLong() }
        ) {
            // Each row gets the same order. The stable item id is derived from the ticket id's
            // hashCode.
            MobileIdTicketViewHolder(it, context, model.order)
        }

        binding.axsMobileIdContentList.adapter = adapter
        binding.axsMobileIdContentList.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        setupRefunds()

        // Null states are ignored. Every other state redraws buttons, texts and the barcode mode.
        model.state.observe(this, Observer { state ->
            state ?: return@Observer
            applyState(state)
        })

        // Fires on every order-history emission, including loading ones. The reload result is
        // handled only after loading has ended and a seat reload was requested through
        // updateSeatBarcode.
        appModel.orderHistoryTask.observe(this, Observer { state ->
            if (!state.isLoading && model.seatBarcodeReloadingTarget != null) {
                // The target is captured before it is cleared. After flushTickets replaces the
                // list, the ticket is matched again by id, since the old object may no longer be
                // in the list.
                val targetTicket = model.seatBarcodeReloadingTarget
                model.flushTickets(appModel.orderHistory)
                model.seatBarcodeReloadingTarget = null

                val updatedTicket = model.availableTickets.find {
                    it.id == targetTicket?.id
                }

                when {
                    // No data means the reload failed, so a cancelable retry warning is shown. Any
                    // ticket-specific check is skipped.
                    state.data == null -> generalMessageHandler?.show(
                        message = SdkMessageHandler.MessageConfig(
                            type = SdkMessageHandler.MessageType.fromBannerType(AXSBanner.Type.Warning),
                            message = SpannableString(context.getString(R.string.axs_app_unknown_error_action_retry)),
                            isCancelable = true
                        )
                    )
                    // The reloaded ticket is missing, has no flash barcode, or has no last-scan
                    // date. In any of these cases the seat barcode still can't be shown, so an
                    // error dialog explains it. Otherwise the refreshed row simply shows the
                    // barcode.
                    updatedTicket?.flashBarcode == null || updatedTicket.lastScannedDate.date == null -> {
                        AlertDialog.Builder(context, R.style.Axs_Theme_Light_AlertDialog)
                            .setTitle(R.string.axs_mobile_id_seat_locator_update_dialog_title)
                            .setMessage(R.string.axs_mobile_id_seat_locator_update_dialog_error)
                            .setPositiveButton(
                                R.string.axs_mobile_id_seat_locator_update_dialog_btn
                            ) { dialog, _ -> dialog.dismiss() }
                            .show()
                    }
                }
            }
            // Runs for every emission, not just finished reloads. This lets rows show the progress
            // spinner while loading and drop it afterwards.
            adapter.setData(model.availableTickets)
            adapter.notifyDataSetChanged()
        })
    }

    private fun setupRefunds() {
        // FAQ, refund and donate actions are wired once. The current order status is then applied
        // before refund progress is observed.
        faqHelper.setupFaq(model.order, binding.axsMobileIdFAQs, model.isUpcomingMode)
        ticketDetailsHelper.setupRefundUI(
            binding.axsMobileIdRefundDeadline,
            binding.axsMobileIdRefundRequestBtn
        ) { model.requestRefund() }
        binding.axsUserMobileIdDonate.setOnClickListener { model.navigateToDonationsPage() }
        applyOrderStatus()

        // Every refund progress change forwards the loading flag to the model and clears the
        // general message. A finished request with data shows the success banner. A finished
        // request without data shows a warning.
        model.refundProgress.observeLater(model) {
            model.refundLoadingStateChanged(it.isLoading)
            generalMessageHandler?.hide()
            if (!it.isLoading) {
                if (it.data != null) {
                    ticketDetailsHelper.showRefundRequestedUI(
                        ticketStatusMessageHandler,
                        AXSBanner.Type.Success
                    )
                } else {
                    generalMessageHandler?.show(
                        message = SdkMessageHandler.MessageConfig(
                            type = SdkMessageHandler.MessageType.fromBannerType(AXSBanner.Type.Warning),
                            message = SpannableString(context.getString(R.string.axs_ticket_detail_refund_error))
                        )
                    )
                }
            }
        }
    }

    private fun applyOrderStatus() {
        // The status decides both whether the real barcode is enabled and which status banner is
        // shown. Statuses not matched below leave the banner as it is.
        val status = model.getOrderStatus()
        model.setBarcodeEnabled(status.barcodeAvailable)
        when {
            status == GetOrderStatus.Status.Available -> ticketStatusMessageHandler?.hide()
            // Equality checks are used for the fixed statuses. EventStatusOnly is tested with "is"
            // because it carries the event's ticketing status.
            status == GetOrderStatus.Status.RefundPending -> ticketDetailsHelper.showRefundRequestedUI(
                ticketStatusMessageHandler, AXSBanner.Type.Info
            )
            status == GetOrderStatus.Status.RefundCompleted || status == GetOrderStatus.Status.DonateCompleted ->
                ticketDetailsHelper.showOrderStatusUI(ticketStatusMessageHandler)
            status == GetOrderStatus.Status.RefundError -> ticketDetailsHelper.showRefundErrorUI(
                ticketStatusMessageHandler
            )
            // A cancelled event gets an error banner. Any other event status gets an info banner.
            status is GetOrderStatus.Status.EventStatusOnly -> ticketDetailsHelper.showOrderStatusUI(
                ticketStatusMessageHandler,
                if (status.status == AXSEventTicketingStatus.Cancelled) {
                    AXSBanner.Type.Error
                } else {
                    AXSBanner.Type.Info
                }
            )
        }
    }

    /**
     * Like the setters below, this returns this view so calls can be chained. It needs model, so
     * it works only after init(...).
     */
    fun lastRefreshedTextEnabled(enabled: Boolean) = apply {
        model.setLastUpdatedTextEnabled(enabled)
    }

    fun setGeneralMessageHandler(handler: SdkMessageHandler?) = apply {
        this.generalMessageHandler = handler
    }

    fun setTicketStatusMessageHandler(handler: SdkMessageHandler?) = apply {
        this.ticketStatusMessageHandler = handler
    }

    fun setCovidPromptEnabled(enabled: Boolean) = apply {
        this.covidPromptEnabled = enabled
    }

    /**
     * Replaces the model's tickets with the app-wide order history. The adapter is not refreshed
     * here. It picks up the new list on the next order-history emission.
     */
    fun flush() {
        model.flushTickets(appModel.orderHistory)
    }

    fun isUpcomingMode(isUpcoming: Boolean) = apply {
        model.isUpcomingMode = isUpcoming
    }

    private fun applyState(state: MobileIdTicketDetailsWidgetViewModel.State) {
        val cs = state.commonScreenState

        // A formatted start date means selling opens later. It is upper-cased in the default
        // locale, and a blank result becomes null so it counts as no date.
        val prettySellDate = cs.sellStartDate?.format(dateFormatter)
            ?.toUpperCase(Locale.getDefault())
            ?.ifBlank { null }

        val prettyTransferDate = cs.transferStartDate?.format(dateFormatter)
            ?.toUpperCase(Locale.getDefault())
            ?.ifBlank { null }

        // Visibility comes straight from the state flags. "Gone" removes each hidden view from the
        // layout.
        binding.axsUserMobileIdTransfer.makeVisibleOrGone(state.transferBtnVisible)
        binding.axsUserMobileIdSell.makeVisibleOrGone(state.sellBtnVisible)
        binding.axsUserMobileIdDonateGroup.makeVisibleOrGone(state.commonScreenState.donateAvailable)
        binding.axsMobileIdRefundDeadline.makeVisibleOrGone(cs.refundDeadlineSupported)
        binding.axsMobileIdRefundGroup.makeVisibleOrGone(cs.refundAvailable)
        binding.axsMobileIdFAQs.makeVisibleOrGone(cs.ticketFAQAvailable)
        binding.axsMobileIdFAQsArrow.makeVisibleOrGone(cs.ticketFAQAvailable)
        // The last-updated text is hidden, and its content left unchanged, when lastUpdatedIn is
        // null.
        binding.axsUserMobileIdLastUpdated.makeVisibleOrGone(cs.lastUpdatedIn != null)
        cs.lastUpdatedIn?.let { lastUpdate ->
            binding.axsUserMobileIdLastUpdated.setHtmlText(
                Details.lastUpdateDescription(
                    lastUpdate,
                    context
                )
            )
        }

        binding.axsUserMobileIdSell.apply {
            // Sell is enabled only when there is no future sell date. With a date, the button is
            // disabled and its secondary line shows that date through the shared format string.
            // Without one, the secondary text is cleared.
            isEnabled = prettySellDate == null
            setSecondaryText(
                if (prettySellDate != null) {
                    context.getString(
                        R.string.axs_ticket_detail_future_sell_transfer_format,
                        prettySellDate
                    )
                } else null
            )
        }

        binding.axsUserMobileIdTransfer.apply {
            // Same rule as Sell, driven by the transfer start date.
            isEnabled = prettyTransferDate == null
            setSecondaryText(
                if (prettyTransferDate != null) {
                    context.getString(
                        R.string.axs_ticket_detail_future_sell_transfer_format,
                        prettyTransferDate
                    )
                } else null
            )
        }

        // When the barcode is disabled, the widget shows a placeholder barcode instead of the real
        // one.
        binding.axsUserMobileIdBarcode.setFakeBarcodeEnabled(!state.barcodeEnabled)
    }

    /**
     * The indicator is shown only for two or more barcodes. For example, 2 shows it and 1 or 0
     * hides it.
     */
    private fun updateIndicator(itemsCount: Int) =
        binding.axsUserMobileIdPagerIndicator.makeVisibleOrGone(itemsCount > 1)

    internal fun onSellClick() {
        // If a bank account is required, the seller must confirm a non-cancelable dialog first.
        // Only the positive button continues to model.sellClick, and the negative button just
        // dismisses.
        if (model.bankAccountRequired) {
            AlertDialog.Builder(context, R.style.Axs_Theme_Light_AlertDialog)
                .setTitle(context.getString(R.string.axs_ticket_detail_sell_alert_msg_title))
                .setMessage(context.getString(R.string.axs_ticket_detail_sell_alert_msg))
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.axs_ticket_detail_sell_alert_confirm)) { _, _ ->
                    model.sellClick()
                }.setNegativeButton(
                    context.getString(R.string.axs_ticket_detail_sell_alert_cancel)
                ) { dialog, _ -> dialog.dismiss() }
                .show()
        } else {
            model.sellClick()
        }
    }

    /**
     * Marks the ticket whose seat barcode is wanted, then reloads the order history. The observer
     * in show() finishes the work once loading ends.
     */
    internal fun updateSeatBarcode(ticket: AXSTicket?) {
        model.seatBarcodeReloadingTarget = ticket
        appModel.reloadOrderHistory(false, false, true)
    }

    /**
     * The four common event fields are merged with the caller's extras. Because the right-hand map
     * wins on duplicate keys, an extra named "eventName" replaces the title.
     */
    internal fun trackEvent(key: String, extraParamsProvider: (AXSOrder) -> Map<String, Any?>) {
        model.order.let { order ->
            analyticsProvider.trackEventWithValue(
                key,
                mapOf(
                    "portalEventId" to order.event.id,
                    "eventName" to order.event.title,
                    "fromUpcomingEvent" to model.isUpcomingMode,
                    "veritixEventId" to order.event.getAnalyticsVeritixEventId()
                ) + extraParamsProvider(order)
            )
        }
    }

    /**
     * Declared inner so each row can read model, appModel and updateSeatBarcode of the enclosing
     * view.
     */
    inner class MobileIdTicketViewHolder(
        parent: ViewGroup,
        context: Context,
        order: AXSOrder
    ) : TicketViewHolder(
        parent,
        R.layout.axs_tickets_mobile_id_item,
        context,
        order
    ) {

        private val itemBinding = AxsTicketsMobileIdItemBinding.bind(itemView)

        override val baseBinding: AxsTicketsBaseTicketDetailsItemBinding =
            itemBinding.axsMobileIdItemDetails

        init {
            // The click passes the holder's item, so it targets whichever ticket the row shows at
            // click time.
            itemBinding.axsMobileIdItemDetails.axsTicketDetailsItemDigitalSeatShowBtn.setOnClickListener {
                updateSeatBarcode(item)
            }
        }

        override fun bind(item: AXSTicket) {
            super.bind(item)
            // The seat-barcode section appears only when the model supports it. Otherwise the
            // whole group is gone and its contents are not updated.
            val shouldDisplaySeatBarcode = model.isSeatBarcodeSupported()
            itemBinding.axsMobileIdItemDetails.axsTicketDetailsItemDigitalSeatGroup
                .makeVisibleOrGone(shouldDisplaySeatBarcode)

            if (shouldDisplaySeatBarcode) {
                displaySeatBarcode(item)
            }
        }

        /**
         * Three flags drive the row. Scanned shows the image and the flash barcode text and hides
         * the title, button and spinner. Not scanned while this ticket reloads shows the spinner
         * in place of the button. Not scanned otherwise shows the button.
         */
        fun displaySeatBarcode(item: AXSTicket) {
            val seatBarcodeScanned = model.isSeatBarcodeScanned(item)
            val seatBarcodeAvailable = model.isSeatBarcodeAvailable()
            val isOrderReloading = appModel.orderHistoryTask.isLoading
            val isSeatBarcodeReloading = isOrderReloading && model.seatBarcodeReloadingTarget != null
            // Compares the target with this row's ticket by equality. The observer in show(), by
            // contrast, matches tickets by id.
            val isThisTicketReloading = isSeatBarcodeReloading && model.seatBarcodeReloadingTarget == item

            itemBinding.axsMobileIdItemDetails.axsTicketDetailsItemDigitalSeatTitle.makeVisibleOrGone(
                !seatBarcodeScanned
            )

            // Invisible rather than gone, so the button and spinner can swap without shifting the
            // row layout.
            itemBinding.axsMobileIdItemDetails.axsTicketDetailsItemDigitalSeatShowBtn.makeVisibleOrInvisible(
                !seatBarcodeScanned && !isThisTicketReloading
            )

            itemBinding.axsMobileIdItemDetails.axsTicketDetailsItemDigitalSeatProgress.makeVisibleOrInvisible(
                !seatBarcodeScanned && isThisTicketReloading
            )

            itemBinding.axsMobileIdItemDetails.axsTicketDetailsItemDigitalSeatBarcode
                .makeVisibleOrGone(seatBarcodeScanned)

            itemBinding.axsMobileIdItemDetails.axsTicketDetailsItemDigitalSeatBarcodeDescription
                .makeVisibleOrGone(seatBarcodeScanned)

            itemBinding.axsMobileIdItemDetails.axsTicketDetailsItemDigitalSeatTitle.apply {
                setText(
                    if (seatBarcodeAvailable) {
                        R.string.axs_mobile_id_seat_id_enabled_description
                    } else R.string.axs_mobile_id_seat_id_disabled_description
                )
            }

            itemBinding.axsMobileIdItemDetails.axsTicketDetailsItemDigitalSeatShowBtn.apply {
                // Disabled while any seat reload is running, not just this ticket's, so only one
                // reload can be requested at a time.
                isEnabled = seatBarcodeAvailable && !isSeatBarcodeReloading
            }

            // The image is set to null when the ticket is not scanned, so a recycled row never
            // shows another ticket's barcode.
            itemBinding.axsMobileIdItemDetails.axsTicketDetailsItemDigitalSeatBarcode
                .setImageBitmap(if (seatBarcodeScanned) model.getSeatBarcode(item) else null)

            itemBinding.axsMobileIdItemDetails.axsTicketDetailsItemDigitalSeatBarcodeDescription
                .text = item.flashBarcode
        }
    }
}
