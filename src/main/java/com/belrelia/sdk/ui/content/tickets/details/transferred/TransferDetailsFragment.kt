/*
 * Base screen for a ticket transfer. Subclasses supply a title and two flags, and on view creation
 * this class sets the activity title from the title. It also shows or hides the pending notice and
 * the confirm button from the flags, on top of the OTP-protected action base with the layout's
 * view binding.
 */
package com.belrelia.sdk.ui.content.tickets.details.transferred

import android.os.Bundle
import android.view.View
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.data.models.AppViewModel
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.content.auth.base.otp.OtpProtectedActionBaseFragment
import com.belrelia.sdk.ui.content.auth.base.otp.OtpProtectedActionBaseViewModel
import com.belrelia.sdk.ui.databinding.AxsTicketsTransferDetailsFragmentBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The details of a transfer of tickets: a preview to confirm, or a pending one to recall.
 */
internal abstract class TransferDetailsFragment<VM : OtpProtectedActionBaseViewModel> :
    OtpProtectedActionBaseFragment<AxsTicketsTransferDetailsFragmentBinding, VM>() {

    /**
     * A string resource id, passed to the activity's setTitle.
     */
    abstract val title: Int
    abstract val isPendingTransfer: Boolean
    abstract val isTransferPreviewEnabled: Boolean

    /**
     * Scoped to the activity, so it is shared with the other fragments of that activity.
     */
    protected val appModel: AppViewModel by sharedViewModel()

    init {
        configureFragment { layoutId = R.layout.axs_tickets_transfer_details_fragment }
    }

    override fun bind(view: View) = AxsTicketsTransferDetailsFragmentBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(title)
        binding.axsTransferDetailsPending.makeVisibleOrGone(isPendingTransfer)
        binding.axsTransferDetailsConfirmBtn.makeVisibleOrGone(isTransferPreviewEnabled)
    }
}
