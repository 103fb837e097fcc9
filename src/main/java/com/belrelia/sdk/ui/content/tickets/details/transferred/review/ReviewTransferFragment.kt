/*
 * Shows the details of a pending ticket transfer for one order and recipient email, and lets the
 * user recall it. The view model is built from the navigation arguments. Each emission of its
 * loader state sets the visibility of the progress indicator, the recall button and the button
 * group. A non-null result in that state opens a success or error dialog. Confirming the success
 * dialog flags the shared result view model as revoked, forces an order history reload and leaves
 * the screen.
 */
package com.belrelia.sdk.ui.content.tickets.details.transferred.review

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.belrelia.sdk.analytics.AnalyticsProvider
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.navController
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrInvisible
import com.belrelia.sdk.ui.content.tickets.details.transferred.TransferDetailsFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class ReviewTransferFragment :
    TransferDetailsFragment<ReviewTransferViewModel>() {

    private val args: ReviewTransferFragmentArgs by navArgs()
    /**
     * Koin passes orderId and then recipientEmail, in that order, to the view model's constructor.
     */
    override val model: ReviewTransferViewModel by viewModel {
        parametersOf(
            args.orderId,
            args.recipientEmail,
        )
    }

    override val title: Int = R.string.axs_transfer_details_title
    override val isPendingTransfer: Boolean
        get() = model.pending
    override val isTransferPreviewEnabled: Boolean = false

    internal val analyticsProvider by inject<AnalyticsProvider>()

    /**
     * Each dash becomes a colon, so "a-b-c" turns into "a:b:c"; an event with no id gives an empty
     * string.
     */
    internal val veritixEventId: String
        get() = model.order.event.ticketingVeritixEventId?.replace("-", ":") ?: ""

    /**
     * The view model is shared at activity scope, so the screen below can still read isRevoked
     * after navigateUp.
     */
    private val resultModel by sharedViewModel<ReviewTransferResultViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recall only runs after the user confirms in a dialog that cannot be dismissed by
        // cancelling; the cancel button does nothing.
        binding.axsTransferDetailsRecallBtn.setOnClickListener {
            AlertDialog.Builder(context)
                .setTitle(R.string.axs_transfer_details_recall_ticket_title)
                .setCancelable(false)
                .setMessage(getString(R.string.axs_transfer_details_revoke_warning))
                .setPositiveButton(R.string.axs_app_recall) { _, _ ->
                    model.revokeTransfer()
                }
                .setNeutralButton(R.string.axs_app_cancel) { _, _ ->
                }
                .show()
        }
        // The confirm button is hidden but still takes up its layout space.
        binding.axsTransferDetailsConfirmBtn.makeVisibleOrInvisible(false)
        model.loader.observe(viewLifecycleOwner) { state ->
            binding.axsTransferDetailsProgress.makeVisibleOrInvisible(state.isLoading)
            val pending = model.pending
            // Example: when loading ends with pending true, the recall button shows; when pending
            // is false, both the button and the group below disappear.
            binding.axsTransferDetailsRecallBtn.makeVisibleOrInvisible(!state.isLoading && pending)
            binding.axsTransferDetailsButtonsGroup.makeVisibleOrGone(state.isLoading || pending)
            // The data stays null until revokeTransfer reports a result, which is true or false.
            state.data?.let { handleOperationResult(it) }
        }
    }

    private fun handleOperationResult(success: Boolean) {
        if (success) {
            AlertDialog.Builder(context)
                .setTitle(R.string.axs_transfer_details_transfer_success_title)
                .setCancelable(false)
                .setMessage(getString(R.string.axs_transfer_details_revoke_success))
                .setNeutralButton(R.string.axs_app_ok) { _, _ ->
                    resultModel.isRevoked.value = true
                    // The revoked flag is set before the forced reload and the navigateUp.
                    appModel.reloadOrderHistory(force = true)
                    navController.navigateUp()
                }
                .show()
        } else {
            AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(R.string.axs_transfer_details_recall_error)
                .setNeutralButton(R.string.axs_app_ok) { _, _ -> }
                .show()
        }
    }
}
