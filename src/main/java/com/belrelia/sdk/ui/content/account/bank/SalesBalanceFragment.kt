package com.belrelia.sdk.ui.content.account.bank

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.getNavController
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.content.account.bank.template.format
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The sales balance of one flash account and its bank accounts: add, delete (in edit mode) and
 * transfer the balance to one of them.
 */
internal class SalesBalanceFragment : BaseFragment<ViewBinding>() {

    private val args: SalesBalanceFragmentArgs by navArgs()

    /**
     * The member id and region are passed in this order, and the view model's constructor expects
     * that order.
     */
    private val model: SalesBalanceViewModel by viewModel { parametersOf(args.flashMemberId, args.region) }

    init {
        configureFragment {
            layout = R.layout.axs_account_bank_sales_balance_fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val balance = view.findViewById<TextView>(R.id.axsSalesBalanceAmount)
        val accounts = view.findViewById<LinearLayout>(R.id.axsSalesBalanceAccounts)
        val notification = view.findViewById<TextView>(R.id.axsSalesBalanceNotification)
        val edit = view.findViewById<Button>(R.id.axsSalesBalanceEditBtn)
        val delete = view.findViewById<Button>(R.id.axsSalesBalanceDeleteBtn)
        val transfer = view.findViewById<Button>(R.id.axsSalesBalanceTransferBtn)

        view.findViewById<View>(R.id.axsSalesBalanceAddBtn).setOnClickListener {
            getNavController().navigate(SalesBalanceFragmentDirections.actionAxsSalesBalanceToAddBankAccount(args.flashMemberId))
        }
        transfer.setOnClickListener {
            // Transfer does nothing until data with a manager has loaded. The amount passed to the
            // transfer screen is the manager's balance.
            model.data.data?.manager?.let {
                getNavController().navigate(SalesBalanceFragmentDirections.actionAxsSalesBalanceToTransferBalance(args.flashMemberId, it.balance))
            }
        }
        edit.setOnClickListener {
            // Toggles edit mode. The manager's state observer below then redraws the rows and
            // buttons.
            model.data.data?.manager?.run { if (isEditMode) stopEdit() else startEdit() }
        }
        delete.setOnClickListener { model.deleteSelectedAccount() }
        notification.setOnClickListener { model.clearNotification() }

        model.data.observe(viewLifecycleOwner) { state ->
            val data = state.data
            // The amount uses the currency format of the account's region. The text is null until
            // data arrives.
            balance.text = data?.let { it.user.region.getCurrencyFormat().format(it.balance) }
            // With no data or no manager yet, only the amount is updated and the rows keep
            // whatever they last showed.
            val manager = data?.manager ?: return@observe
            // Each state change (edit mode, selection) redraws the rows and the buttons.
            manager.state.removeObservers(viewLifecycleOwner)
            manager.state.observe(viewLifecycleOwner) {
                // The rows are rebuilt from scratch on every state change, so no row survives from
                // a deleted account or an earlier selection.
                accounts.removeAllViews()
                manager.bankAccounts.forEach { account ->
                    accounts.addView(TextView(requireContext()).apply {
                        text = account.format(context)
                        // The selected account's row is drawn in the activated state.
                        isActivated = manager.isAccountSelected(account)
                        // A row tap selects the account only in edit mode. Outside edit mode, taps
                        // do nothing.
                        setOnClickListener { if (manager.isEditMode) manager.selectAccount(account) }
                    })
                }
                edit.makeVisibleOrGone(manager.hasBankAccounts)
                delete.makeVisibleOrGone(manager.isEditMode)
                delete.isEnabled = manager.canDeleteSelected
                // Transfer needs three things: the manager allows it, there is at least one bank
                // account, and the outer data state captured when this observer was registered is
                // not loading.
                transfer.isEnabled = manager.canTransfer && manager.hasBankAccounts && !state.isLoading
            }
        }
        model.notificationData.observe(viewLifecycleOwner) {
            notification.makeVisibleOrGone(it != null)
            // AccountRemovalError shows the retry prompt. Any other non-null value,
            // MoneyTransferred included, shows the transferred text.
            notification.setText(when (it) {
                SalesBalanceViewModel.Notification.AccountRemovalError -> R.string.axs_app_unknown_error_action_retry
                else -> R.string.axs_account_bank_transferred
            })
        }

        // The transfer screen's result (TransferBalanceFragment.KEY_RESULT, KEY_IS_TRANSFERRED).
        setFragmentResultListener("com.belrelia.sdk.account.balance.transfer") { _, bundle ->
            if (bundle.getBoolean("com.belrelia.sdk.account.balance.transfer.is_transferred")) {
                // Only a result whose flag is true shows the banner. A false or missing flag
                // (getBoolean returns false) leaves the screen as it is.
                model.notify(SalesBalanceViewModel.Notification.MoneyTransferred)
            }
        }
        // The balance and accounts change on the screens this one opens: load them on each return.
        model.loadUserProfile()
        // reload runs after loadUserProfile has been called; the profile is requested first.
        model.reload()
    }
}
