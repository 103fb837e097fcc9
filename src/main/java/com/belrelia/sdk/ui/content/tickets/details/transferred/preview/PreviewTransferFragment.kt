package com.belrelia.sdk.ui.content.tickets.details.transferred.preview

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.belrelia.sdk.models.AXSOtpType
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.navController
import com.belrelia.sdk.ui.base.utils.ext.makeGone
import com.belrelia.sdk.ui.base.utils.ext.makeInvisible
import com.belrelia.sdk.ui.base.utils.ext.makeVisible
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrInvisible
import com.belrelia.sdk.ui.base.utils.ext.setOnClickListenerWithHaptic
import com.belrelia.sdk.ui.base.utils.ext.getQuantityString
import com.belrelia.sdk.ui.content.tickets.details.transferred.TransferDetailsFragment
import com.belrelia.sdk.ui.databinding.AxsTicketsTransferDetailsFragmentBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class PreviewTransferFragment : TransferDetailsFragment<PreviewTransferViewModel>() {

    private val args by navArgs<PreviewTransferFragmentArgs>()
    /**
     * Shared with the screen that opened this one, so that screen can read the transfer result
     * after this fragment is popped.
     */
    private val resultModel by sharedViewModel<PreviewTransferResultViewModel>()

    override val isPendingTransfer: Boolean
        get() = false
    override val title: Int
        get() = R.string.axs_transfer_details_preview_title
    override val model by viewModel<PreviewTransferViewModel> {
        // The order ID, ticket IDs and recipient from the navigation arguments are handed to the
        // view model factory in this order.
        parametersOf(args.orderId, args.ticketIds, args.recipient)
    }
    override val isTransferPreviewEnabled: Boolean
        get() = true

    init {
        configureFragment { layoutId = R.layout.axs_tickets_transfer_details_fragment }
    }

    override fun bind(view: View): AxsTicketsTransferDetailsFragmentBinding =
        AxsTicketsTransferDetailsFragmentBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.axsTransferDetailsConfirmBtn) {
            setOnClickListenerWithHaptic { model.transfer() }
        }

        with(binding) {
            // A preview has no pending state and nothing to recall, so only the confirm buttons
            // are shown.
            axsTransferDetailsPending.makeGone()
            axsTransferDetailsRecallBtn.makeInvisible()
            axsTransferDetailsButtonsGroup.makeVisible()
        }

        model.state.observe(viewLifecycleOwner, { state ->
            with(binding) {
                axsTransferDetailsProgress.let {
                    it.makeVisibleOrInvisible(visible = state.isLoading)
                }
                axsTransferDetailsConfirmBtn.let {
                    it.makeVisibleOrInvisible(visible = state.isLoading.not())
                }
            }
            // Success or failure handling runs only once loading has finished.
            if (state.isLoading.not()) {
                applyOperationState(state.data)
            }
        })
    }

    override fun retryOperationWithOtp(otpCookie: String) {
        super.retryOperationWithOtp(otpCookie)
        // Repeats the transfer, this time passing the OTP cookie.
        model.transfer(otpCookie)
    }

    override fun goToOtp(type: AXSOtpType) {
        super.goToOtp(type)
        navController.navigate(PreviewTransferFragmentDirections.actionAxsPreviewTransferToOtp(type = type))
    }

    override fun onOperationSucceeded() {
        super.onOperationSucceeded()
        with(requireContext()) {
            // The ticket count is passed twice: once to pick the plural form and once as a format
            // argument. A missing recipient email becomes empty text.
            AlertDialog.Builder(this)
                .setTitle(R.string.axs_transfer_details_transfer_success_title)
                .setCancelable(false)
                .setMessage(
                    getQuantityString(
                        R.plurals.axs_transfer_details_transfer_success_message_format,
                        model.tickets.size,
                        model.tickets.size,
                        model.recipient.email ?: ""
                    )
                )
                .setNeutralButton(R.string.axs_app_ok) { _, _ ->
                    resultModel.isTransferred().value = true
                    appModel.reloadOrderHistory(force = true)
                    navController.navigateUp(R.id.axs_order_details, true)
                }
                .show()
        }
    }

    override fun onOperationFailed(error: String) {
        super.onOperationFailed(error)
        AlertDialog.Builder(context)
            .setCancelable(false)
            .setMessage(R.string.axs_transfer_details_transfer_error)
            .setNeutralButton(R.string.axs_app_ok) { _, _ -> }
            .show()
    }
}
