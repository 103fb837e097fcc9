package com.belrelia.sdk.ui.content.tickets.details.base

import android.net.Uri
import androidx.fragment.app.setFragmentResultListener
import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.data.Services
import com.belrelia.sdk.ui.content.tickets.details.base.helpers.TicketDetailsHelper
import com.belrelia.sdk.ui.data.DateFormatStyle
import com.belrelia.sdk.ui.data.dateFormatter
import com.belrelia.sdk.ui.data.dayOfWeekFormatter
import com.belrelia.sdk.ui.data.localTimeZone
import com.belrelia.sdk.ui.data.timeFormatter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.text.DateFormat

/**
 * A base fragment for ticket details that switches between tickets mode and livestream mode.
 *
 * You can override the fragment to get more control over the views.
 */
abstract class TicketDetailsBarcodeBaseFragment<Binding: ViewBinding> : TicketDetailsBaseFragment<Binding, TicketDetailsBarcodeBaseViewModel>() {

    /**
     * Resolved on first access; requireContext() throws if that happens while the fragment is not
     * attached.
     */
    protected val ticketDetailsHelper: TicketDetailsHelper by inject { 
        parametersOf(requireContext(), getTicketDetailsHelperHandler()) 
    }

    override fun init() {
        super.init()

        initScreenMode()

        viewModel.otpTarget.observe(viewLifecycleOwner) {
            when (it) {
                is TicketDetailsBarcodeBaseViewModel.OtpState.TransferOtpConfirmed -> {
                    // Reset to None before navigating so a re-delivered TransferOtpConfirmed, such
                    // as after the view is recreated, does not open the transfer flow again.
                    viewModel.otpTarget.value = TicketDetailsBarcodeBaseViewModel.OtpState.None
                    goToTransfer(it.orderId!!)
                }
                is TicketDetailsBarcodeBaseViewModel.OtpState.OtpRequired -> {
                    // Keeps the order id while waiting, so the OTP result listener below can read
                    // it back and confirm the transfer.
                    viewModel.otpTarget.value = TicketDetailsBarcodeBaseViewModel.OtpState.WaitingForTransferOtp(it.orderId!!)
                    goToSessionOtp()
                }
                else -> {}
            }
        }

        // A transfer is confirmed only when the OTP screen returns a cookie and an order id is
        // still pending; otherwise the state is left as it is.
        setFragmentResultListener("com.belrelia.sdk.auth.otp.protected_action") { _, bundle ->
            val cookie = bundle.getString("com.belrelia.sdk.auth.otp.protected_action.cookie")
            if (cookie != null) {
                val orderId = (viewModel.otpTarget.value as TicketDetailsBarcodeBaseViewModel.OtpState).orderId
                if (orderId != null) {
                    viewModel.otpTarget.value = TicketDetailsBarcodeBaseViewModel.OtpState.TransferOtpConfirmed(orderId)
                }
            }
        }
    }

    /**
     * Initializes the screen mode by determining whether to set up tickets mode or livestream mode
     * based on the current state of the ViewModel.
     */
    protected fun initScreenMode() {
        if (viewModel.isLivestreamEnabled()) {
            val livestreamData = buildLivestreamData(viewModel.livestreamUrl)
            initLivestreamMode(livestreamData)
        } else {
            initTicketsMode()
        }
    }

    /**
     * Creates a LivestreamData object with all properties initialized for livestream mode.
     * This includes URI, formatted description, and started state.
     *
     * @param livestreamUrl The URI for the livestream
     * @return A complete LivestreamData object with all properties populated
     */
    private fun buildLivestreamData(livestreamUrl: Uri?): LivestreamData {
        val dayFormat: DateFormat = Services.dayOfWeekFormatter(true)
        val dateFormat: DateFormat = Services.dateFormatter(DateFormatStyle.Medium, true)
        val timeFormat: DateFormat = Services.timeFormatter(DateFormatStyle.Short, true)
        val timeZone = Services.localTimeZone

        val time = viewModel.livestreamStartDate
        val isLivestreamStarted = viewModel.isLivestreamStarted()
        val isDateOnly = viewModel.isDateOnly()

        // Each is null when the start time cannot be formatted with that formatter.
        val day = time.format(dayFormat)?.uppercase()
        val date = time.format(dateFormat)?.uppercase()

        // Order matters: a started stream always gets the started text, even with no date, and a
        // missing date is checked before either date format is used.
        val description = when {
            isLivestreamStarted -> {
                getString(R.string.axs_livestream_description_started)
            }

            time.date == null -> {
                getString(R.string.axs_livestream_description_not_started_tbd)
            }

            isDateOnly -> {
                val dateString = getString(
                    R.string.axs_livestream_format_date_only,
                    day,
                    date
                )
                getString(
                    R.string.axs_livestream_description_not_started,
                    dateString
                )
            }

            else -> {
                // The time carries the zone suffix only when both the time and the zone are known.
                val dateString = getString(
                    R.string.axs_livestream_format_date_time,
                    day,
                    date,
                    formatDateWithTimeZone(time.format(timeFormat), timeZone)
                )
                getString(
                    R.string.axs_livestream_description_not_started,
                    dateString
                )
            }
        }

        return LivestreamData(livestreamUrl, description, isLivestreamStarted)
    }

    /**
     * Returns the time unchanged when the zone is missing, and null when the time is null.
     */
    private fun formatDateWithTimeZone(dateString: String?, timeZone: String?): String? {
        return if (dateString != null && timeZone != null) {
            getString(R.string.axs_ticket_detail_timezone_format, dateString, timeZone)
        } else {
            dateString
        }
    }

    /**
     * Sets up the view for tickets mode. Used when livestream mode is disabled.
     *
     * This method is open to allow subclasses to override the tickets view behavior.
     */
    protected open fun initTicketsMode() {}

    /**
     * Sets up the view for livestream mode. Used when livestream mode is enabled.
     *
     * This method is open to allow subclasses to override the livestream view behavior.
     *
     * @param data The livestream data containing URI, description, and started state
     */
    protected open fun initLivestreamMode(data: LivestreamData) {}

    /**
     * Handles the case when the ticket requires a session OTP.
     */
    protected open fun goToSessionOtp() { }

    /**
     * Navigates the user to the transfer flow for the order with [orderId].
     */
    protected open fun goToTransfer(orderId: String) { }
}
