/*
 * Shows the ticket details screen for one mobile-id order, on top of a barcode base fragment that
 * reads its bottom sheet, flip views, order and shared details binding through the overridden
 * properties. The navigation argument orderId is passed into the Koin view model, so every screen
 * part works on the same order. Tickets mode and livestream mode each inflate their own layout
 * into one container. In tickets mode, commands from the tickets view go to handleMobileIdCommand,
 * which either navigates or sets OTP state on the model. Account-confirmation results come back
 * through a fragment result listener registered in init.
 */
package com.belrelia.sdk.ui.content.tickets.details.mobileid

import android.app.AlertDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSOtpType
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.getNavController
import com.belrelia.sdk.ui.base.utils.ext.getQuantityString
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.content.tickets.details.base.BannerMessageHandler
import com.belrelia.sdk.ui.content.tickets.details.base.TicketDetailsBarcodeBaseFragment
import com.belrelia.sdk.ui.content.tickets.details.base.TicketDetailsBarcodeBaseViewModel
import com.belrelia.sdk.ui.databinding.AxsTicketsBaseTicketDetailsIncludeBinding
import com.belrelia.sdk.ui.databinding.AxsTicketsMobileIdContentLivestreamBinding
import com.belrelia.sdk.ui.databinding.AxsTicketsMobileIdContentTicketsBinding
import com.belrelia.sdk.ui.databinding.AxsTicketsMobileIdFragmentBinding
import com.belrelia.sdk.ui.template.tickets.details.AXSMobileIdTicketDetailsState
import com.belrelia.sdk.ui.template.tickets.details.MobileIdTicketDetailsWidgetViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MobileIdFragment : TicketDetailsBarcodeBaseFragment<AxsTicketsMobileIdFragmentBinding>() {

    /**
     * Returns the same model instance this fragment uses, so the base class and this subclass
     * share one view model and its state.
     */
    override val viewModel: TicketDetailsBarcodeBaseViewModel
        get() = model
    override val bottomSheetView: View
        get() = binding.axsMobileIdBottomSheet
    override val order: AXSOrder
        get() = model.order
    /**
     * A new FlipData is built from the current binding on every read, so it must not be read
     * before the view is bound. The order of views is front, back, flip-back button, back content.
     */
    override val flipData: FlipData
        get() = FlipData(
            binding.axsMobileIdContent,
            binding.axsMobileIdContentBack,
            binding.axsMobileIdContentFlipBack,
            binding.axsMobileIdContentBackContent,
        )
    override val ticketDetailsBinding: AxsTicketsBaseTicketDetailsIncludeBinding
        get() = binding.axsMobileIdSharedContent

    private val args: MobileIdFragmentArgs by navArgs()
    /**
     * Created lazily with args.orderId as its Koin parameter, so the navigation arguments must be
     * present when model is first used.
     */
    private val model: MobileIdTicketDetailsWidgetViewModel by viewModel(
        parameters = { parametersOf(args.orderId) },
    )

    init {
        // Runs at construction, so the layout is set before the base class inflates the view.
        configureFragment { layout = R.layout.axs_tickets_mobile_id_fragment }
    }

    /**
     * Both initTicketsMode and initLivestreamMode inflate into this container with attachToRoot
     * true, which adds their views to it directly.
     */
    private val contentContainer: ViewGroup
        get() = binding.axsMobileIdContentContainer

    override fun getWebPageNavigationDirection(url: String): NavDirections =
        MobileIdFragmentDirections.actionAxsMobileIdToWebPage(url)

    override fun bind(view: View): AxsTicketsMobileIdFragmentBinding =
        AxsTicketsMobileIdFragmentBinding.bind(view)

    override fun init() {
        // The base setup runs before the result listener is registered.
        super.init()
        // Shows a confirmation once the temporary account has been converted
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

    override fun initTicketsMode() {
        super.initTicketsMode()
        // attachToRoot is true, so the tickets layout joins contentContainer right away and does
        // not need a separate addView.
        val ticketsBinding = AxsTicketsMobileIdContentTicketsBinding.inflate(
            LayoutInflater.from(context),
            contentContainer,
            true,
        )
        // init returns the view itself, which lets the calls below chain. show() comes last so
        // both message handlers and the mode flags are in place before anything is displayed.
        val axsMobileIdTicketsView = ticketsBinding.axsMobileIdTicketsView.init(
            fragment = this,
            orderId = args.orderId,
        )
        // General messages and order-status messages go to two separate banners. The
        // last-refreshed text is shown only in upcoming mode.
        axsMobileIdTicketsView
            .setGeneralMessageHandler(BannerMessageHandler(binding.axsMobileIdBanner))
            .setTicketStatusMessageHandler(BannerMessageHandler(binding.axsMobileIdOrderStatusBanner))
            .lastRefreshedTextEnabled(isUpcomingMode)
            .isUpcomingMode(isUpcomingMode)
            .show()
        // Observing with viewLifecycleOwner stops command delivery when the view is destroyed, so
        // a command cannot reach a binding that is gone.
        ticketsBinding.axsMobileIdTicketsView.getCommands().observe(viewLifecycleOwner) { command ->
            handleMobileIdCommand(command)
        }
    }

    override fun initLivestreamMode(data: LivestreamData) {
        super.initLivestreamMode(data)
        val livestreamBinding = AxsTicketsMobileIdContentLivestreamBinding.inflate(
            LayoutInflater.from(context),
            contentContainer,
            true,
        )
        // The plural resource gets the ticket count both as quantity and as format argument. With
        // 3 available tickets, the plural form for 3 is chosen and filled with 3.
        livestreamBinding.axsMobileIdLivestreamUserInfo.init(
            ticketsCount = getQuantityString(
                ctx = requireContext(),
                stringRes = R.plurals.axs_mobile_id_tickets_count_format,
                quantity = model.availableTickets.size,
                model.availableTickets.size,
            ),
            userName = requireContext().getString(
                R.string.axs_ticket_detail_username_format,
                model.userProfile.firstName,
                model.userProfile.lastName,
            ),
            userPhoto = model.userImage,
            ticketsCountClickListener = {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.axs_mobile_id_about_title)
                    .setMessage(R.string.axs_mobile_id_about_content)
                    .setPositiveButton(R.string.axs_mobile_id_about_btn_ok) { _, _ -> }
                    .show()
            },
        )
        // The enter button needs both conditions. An event that has started but has a null url
        // keeps the button gone.
        livestreamBinding.axsMobileIdLivestreamEnterBtn.makeVisibleOrGone(data.eventStarted && data.url != null)
        livestreamBinding.axsMobileIdLivestreamDescription.text = data.description
        livestreamBinding.axsMobileIdLivestreamTransferBtn.makeVisibleOrGone(model.canTransfer)
        // Visible only for a count of at least 1. The text is still set when the count is 0, but
        // it stays hidden.
        livestreamBinding.axsMobileIdLivestreamTransferDescription.makeVisibleOrGone(model.transferCount > 0)
        livestreamBinding.axsMobileIdLivestreamTransferDescription.text = getQuantityString(
            ctx = requireContext(),
            stringRes = R.plurals.axs_livestream_transfer_count_format,
            quantity = model.transferCount,
            model.transferCount,
        )

        // Uses the model's own order id. goToTransfer instead takes its id from the caller.
        livestreamBinding.axsMobileIdLivestreamTransferBtn.setOnClickListener {
            getNavController(this@MobileIdFragment).navigate(
                MobileIdFragmentDirections.actionAxsMobileIdToTransferFlashTickets(model.order.id),
            )
        }
        livestreamBinding.axsMobileIdLivestreamEnterBtn.setOnClickListener {
            // Opens data.url in any app that handles ACTION_VIEW for it. The button is visible
            // only when the url is non-null.
            startActivity(
                Intent(Intent.ACTION_VIEW).setData(data.url),
            )
        }
    }

    override fun goToTransfer(orderId: String) {
        super.goToTransfer(orderId)
        // The base handling runs first, then this fragment navigates to the flash-ticket transfer
        // screen for the given order.
        getNavController(this@MobileIdFragment).navigate(
            MobileIdFragmentDirections.actionAxsMobileIdToTransferFlashTickets(orderId),
        )
    }

    override fun goToSessionOtp() {
        super.goToSessionOtp()
        // Opens the OTP screen with AuthAction as its type after the base handling.
        getNavController(this@MobileIdFragment).navigate(
            MobileIdFragmentDirections.actionAxsMobileIdToOtp(
                otpType = AXSOtpType.AuthAction,
            ),
        )
    }

    private fun handleMobileIdCommand(command: AXSMobileIdTicketDetailsState.ViewCommand) {
        // The when covers every command type handled here. NavigateToTempAccountConfirmation is
        // matched without is, as a single object.
        when (command) {
            is AXSMobileIdTicketDetailsState.ViewCommand.NavigateToSellTickets -> {
                getNavController(this@MobileIdFragment).navigate(
                    MobileIdFragmentDirections.actionAxsMobileIdToSellTickets(command.order.id),
                )
            }
            is AXSMobileIdTicketDetailsState.ViewCommand.NavigateToTransferTickets -> {
                val orderId = command.order.id
                // Nothing navigates here: it only sets otpTarget. If an OTP is required, the state
                // asks for one. Otherwise the transfer counts as already confirmed, and both
                // states carry the order id.
                model.otpTarget.value = if (model.otpRequired) {
                    TicketDetailsBarcodeBaseViewModel.OtpState.OtpRequired(
                        orderId = orderId,
                    )
                } else {
                    TicketDetailsBarcodeBaseViewModel.OtpState.TransferOtpConfirmed(
                        orderId = orderId,
                    )
                }
            }
            is AXSMobileIdTicketDetailsState.ViewCommand.RefundLoadingStateChanged -> {
                // The fullscreen loader follows isLoading, so it is shown while a refund runs and
                // hidden when loading ends.
                binding.axsMobileIdGlobalLoader.axsGlobalLoaderFullscreen.makeVisibleOrGone(command.isLoading)
            }
            is AXSMobileIdTicketDetailsState.ViewCommand.NavigateToDonationsPage -> {
                getNavController(this@MobileIdFragment).navigate(
                    MobileIdFragmentDirections.actionAxsMobileIdToDonations(
                        orderId = command.order.id,
                    ),
                )
            }
            is AXSMobileIdTicketDetailsState.ViewCommand.NavigateToWebPage -> {
                getNavController(this@MobileIdFragment).navigate(
                    MobileIdFragmentDirections.actionAxsMobileIdToWebPage(
                        url = command.url,
                    ),
                )
            }
            // A confirmed result coming back under the key registered in init makes that listener
            // show the success dialog.
            AXSMobileIdTicketDetailsState.ViewCommand.NavigateToTempAccountConfirmation -> {
                getNavController(this@MobileIdFragment).navigate(
                    MobileIdFragmentDirections.actionAxsMobileIdToConfirmTestAccount(),
                )
            }
        }
    }
}
