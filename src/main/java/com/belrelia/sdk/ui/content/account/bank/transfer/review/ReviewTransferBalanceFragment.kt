/*
 * Shows a review screen for a bank balance transfer and runs the transfer on request. Navigation
 * arguments feed the view model, whose formatted amount, remaining balance and destination account
 * fill the rows once the view exists. The transfer button calls model.transfer(). A state observer
 * swaps the button for a progress indicator while loading and hands each finished state to
 * applyOperationState. The overrides below are the base class's hooks for retrying with an OTP
 * cookie, opening the OTP screen, success and failure.
 */
package com.belrelia.sdk.ui.content.account.bank.transfer.review

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs

import com.belrelia.sdk.models.AXSOtpType
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.getNavController
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrInvisible
import com.belrelia.sdk.ui.content.account.bank.template.format
import com.belrelia.sdk.ui.content.auth.base.otp.OtpProtectedActionBaseFragment
import com.belrelia.sdk.ui.content.auth.base.otp.OtpProtectedActionBaseViewModel
import com.belrelia.sdk.ui.databinding.AxsAccountBankReviewTransferBalanceFragmentBinding

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class ReviewTransferBalanceFragment : OtpProtectedActionBaseFragment<AxsAccountBankReviewTransferBalanceFragmentBinding, ReviewTransferBalanceViewModel>() {

    private val args: ReviewTransferBalanceFragmentArgs by navArgs()

    /**
     * Koin passes these parameters by position, so their order must match the view model's first
     * four constructor parameters: memberId, balance, amount, account.
     */
    override val model: ReviewTransferBalanceViewModel by viewModel { parametersOf(args.memberId, args.balance, args.amount, args.account) }

    init {
        configureFragment {
            layoutId = R.layout.axs_account_bank_review_transfer_balance_fragment
        }
    }

    override fun bind(view: View) = AxsAccountBankReviewTransferBalanceFragmentBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.axsReviewTransferBalanceAmount
            .setSecondaryText(model.formattedAmount)

        binding.axsReviewTransferBalanceRemainingBalance
            .setSecondaryText(model.formattedRemainingBalance)

        binding.axsReviewTransferBalanceDestination
            .setSecondaryText(model.account.format(requireContext()))

        binding.axsReviewTransferBalanceTransferBtn.setOnClickListener {
            model.transfer()
        }

        model.state.observe(viewLifecycleOwner) { state ->
            binding.axsReviewTransferBalanceTransferBtn.makeVisibleOrInvisible(!state.isLoading)
            binding.axsReviewTransferBalanceProgress.makeVisibleOrInvisible(state.isLoading)
            binding.axsReviewTransferBalanceError.makeVisibleOrGone(!state.isLoading && state.data is OtpProtectedActionBaseViewModel.State.OperationFailed)

            // Only finished states are applied, so result handling waits until loading has ended.
            if (!state.isLoading) {
                applyOperationState(state.data)
            }
        }
    }

    override fun retryOperationWithOtp(otpCookie: String?) {
        super.retryOperationWithOtp(otpCookie)
        // The same transfer runs again, now carrying the cookie. The first call from the button
        // passes none, because the model defaults it to null.
        model.transfer(otpCookie)
    }

    override fun goToOtp(type: AXSOtpType) {
        super.goToOtp(type)
        getNavController(this).navigate(ReviewTransferBalanceFragmentDirections.actionAxsReviewTransferBalanceToOtp(type = type))
    }

    override fun onOperationSucceeded() {
        super.onOperationSucceeded()
        // The result is set before navigating up, so a listener registered under KEY_RESULT sees
        // KEY_IS_TRANSFERRED = true once the previous screen is back.
        setFragmentResult(KEY_RESULT, bundleOf(KEY_IS_TRANSFERRED to true))
        getNavController(this).navigateUp()
    }

    override fun onOperationFailed(error: String?) {
        super.onOperationFailed(error)
        // A null error message falls back to the generic retry string.
        binding.axsReviewTransferBalanceError.text = error ?: getString(R.string.axs_app_unknown_error_action_retry)
    }

    companion object {
        const val KEY_RESULT = "com.belrelia.sdk.account.balance.transfer.review"
        const val KEY_IS_TRANSFERRED = "com.belrelia.sdk.account.balance.transfer.review.is_transferred"
    }
}
