/*
 * Collects an amount and a destination bank account for a balance transfer, then hands both to a
 * review screen. The member id and balance from the navigation arguments build the view model,
 * whose LiveData drives the amount field, the account spinner, the loading and error states and
 * whether Next is enabled. When the review screen posts its result, this fragment republishes it
 * under its own key and navigates up.
 */
package com.belrelia.sdk.ui.content.account.bank.transfer

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.navArgs
import com.belrelia.sdk.models.AXSBankAccount
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.getNavController
import com.belrelia.sdk.ui.base.utils.ext.bind
import com.belrelia.sdk.ui.base.utils.ext.hideKeyboard
import com.belrelia.sdk.ui.base.utils.ext.makeVisible
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.base.utils.widgets.CurrencyEditText
import com.belrelia.sdk.ui.content.account.bank.template.format
import com.belrelia.sdk.ui.databinding.AxsAccountBankTransferBalanceFragmentBinding
import com.belrelia.sdk.ui.databinding.AxsTemplateSpinnerListItemDropdownBinding
import com.belrelia.sdk.ui.databinding.AxsTemplateSpinnerListItemSelectedBinding
import com.belrelia.sdk.ui.utils.defaultSetup
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TransferBalanceFragment : BaseFragment<AxsAccountBankTransferBalanceFragmentBinding>() {

    private val args: TransferBalanceFragmentArgs by navArgs()
    /**
     * The view model is built lazily from args, so it must first be touched after the fragment's
     * arguments are set; onViewCreated is the earliest use.
     */
    private val model: TransferBalanceViewModel by viewModel { parametersOf(args.memberId, args.balance) }

    init {
        configureFragment {
            layout = R.layout.axs_account_bank_transfer_balance_fragment
        }
    }

    override fun bind(view: View): AxsAccountBankTransferBalanceFragmentBinding =
        AxsAccountBankTransferBalanceFragmentBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.axsTransferBalanceSalesBalance.editText?.setText(model.formattedBalance)

        // The amount is bound only when the field's editText is a CurrencyEditText; with any other
        // editText the model's amount is never bound.
        binding.axsTransferBalanceAmount.editText?.let { it as? CurrencyEditText }?.let {
            val format = model.currencyFormat
            // The first lambda formats a Float for display, the second parses typed text back, and
            // the third accepts any non-null value.
            model.amount.bind(
                viewLifecycleOwner,
                binding.axsTransferBalanceAmount,
                { value: Float? -> value?.let { amount -> format.format(amount) } },
                { text: String? -> format.parse(text) },
                { value: Float? -> value != null }
            )

            it.setFormat(format, model.currentRegion)
        }

        binding.axsTransferBalanceLoader.axsLoadableScreenReloadBtn.setOnClickListener {
            model.reload()
        }

        binding.axsTransferBalanceAccount.setOnSelectionChangedListener { value, _ ->
            binding.axsTransferBalanceAccountLabel.makeVisible()
            // The spinner is filled only with AXSBankAccount items by initBankAccounts, which is
            // what this cast expects.
            model.destination.value = value as AXSBankAccount
        }

        binding.axsTransferBalanceNextBtn.setOnClickListener {
            // The !! assertions rely on amount and destination being set; the button's enabled
            // state comes solely from inputForm.ready.
            getNavController().navigate(
                TransferBalanceFragmentDirections.actionAxsTransferBalanceToReviewTransferBalance(
                    model.user.memberId,
                    model.balance,
                    model.amount.value!!.toFloat(),
                    model.destination.value!!
                )
            )
        }

        model.inputForm.ready.observe(viewLifecycleOwner) {
            binding.axsTransferBalanceNextBtn.isEnabled = it
        }

        model.bankAccounts.observe(viewLifecycleOwner) {
            // Three visual states follow from the resource: loading shows only the progress view,
            // finished without data shows the error group with its reload button, and finished
            // with data shows the content; for example isLoading false and data null leaves only
            // the error group.
            binding.axsTransferBalanceLoader.axsLoadableScreenProgress.makeVisibleOrGone(it.isLoading)
            binding.axsTransferBalanceLoader.axsLoadableScreenErrorGroup.makeVisibleOrGone(!it.isLoading && it.data == null)
            binding.axsTransferBalanceContent.makeVisibleOrGone(!it.isLoading && it.data != null)

            // The spinner is set up again on every successful emission, including after reload.
            if (!it.isLoading && it.data != null) {
                initBankAccounts(it.data!!)
            }
        }

        // Forward the review screen's outcome to whoever opened this screen
        setFragmentResultListener("com.belrelia.sdk.account.balance.transfer.review") { _, bundle ->
            val isSubmitted =
                bundle.getBoolean("com.belrelia.sdk.account.balance.transfer.review.is_transferred")

            // getBoolean returns false when the review bundle lacks the flag, so a missing value
            // is forwarded as not transferred.
            setFragmentResult(
                KEY_RESULT,
                bundleOf(KEY_IS_TRANSFERRED to isSubmitted)
            )

            navigateUp()
        }
    }

    private fun initBankAccounts(bankAccounts: List<AXSBankAccount>) {
        binding.axsTransferBalanceAccount.defaultSetup(
            bankAccounts,
            R.layout.axs_account_bank_transfer_balance_no_selection_item,
            { b: AxsTemplateSpinnerListItemSelectedBinding, item: AXSBankAccount ->
                b.axsListItemSelectedTitle.text = item.format(requireContext())
            },
            { b: AxsTemplateSpinnerListItemDropdownBinding, item: AXSBankAccount ->
                b.axsListItemDropdownTitle.text = item.format(requireContext())
                // The checkmark goes in the end slot only for the current destination; passing 0
                // there removes the drawable, so other rows show none.
                b.axsListItemDropdownTitle.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0,
                    if (model.isDestinationSelected(item)) {
                        R.drawable.axs_ic_checkmark
                    } else {
                        0
                    },
                    0
                )
            }
        )

        // indexOf gives -1 when the destination is null or not in the list, and that -1 is passed
        // to setSelection unchanged.
        binding.axsTransferBalanceAccount.setSelection(bankAccounts.indexOf(model.destination.value))
    }

    override fun navigateUp() {
        // view is null once the view is destroyed, so the keyboard is hidden only while a view
        // exists.
        view?.hideKeyboard()
        super.navigateUp()
    }

    companion object {
        /**
         * The screen that opened this one must listen on KEY_RESULT and read KEY_IS_TRANSFERRED
         * from the bundle.
         */
        const val KEY_IS_TRANSFERRED = "com.belrelia.sdk.account.balance.transfer.is_transferred"
        const val KEY_RESULT = "com.belrelia.sdk.account.balance.transfer"
    }

}
