/*
 * Shows a vertical list of sales balances, one row per region, each labelled by region and showing
 * its amount in that region's currency format. Tapping a row navigates to the sales-balance screen
 * with that row's member id and region. The adapter starts empty. Each emission from the view
 * model's balances replaces the whole list and redraws every row. Rows read the model's loading
 * flag directly. Once loading ends, any row still without a balance reveals a warning banner, and
 * the banner's reload button hides it again and asks the model to reload.
 */
package com.belrelia.sdk.ui.content.account.bank.balances

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrelia.sdk.models.AXSRegionData
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.adapters.SimpleRecyclerViewAdapter
import com.belrelia.sdk.ui.base.utils.adapters.SimpleViewHolder
import com.belrelia.sdk.ui.content.account.Account
import com.belrelia.sdk.ui.databinding.AxsAccountBankSalesBalancesListFragmentBinding
import com.belrelia.sdk.ui.databinding.AxsAccountBankSalesBalancesListItemBinding
import com.belrelia.sdk.ui.template.AXSBanner
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class SalesBalancesListFragment : BaseFragment<AxsAccountBankSalesBalancesListFragmentBinding>() {

    init {
        // Registered in init, so the configurer is in place before any lifecycle callback runs.
        configureFragment(SalesBalancesListConfigurer)
    }

    override fun bind(view: View): AxsAccountBankSalesBalancesListFragmentBinding =
        AxsAccountBankSalesBalancesListFragmentBinding.bind(view)

    private val model: SalesBalancesListViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts with no rows; real data only arrives through the balances observer below, and the
        // registrator creates one BalanceViewHolder per row view.
        val balancesAdapter =
            SimpleRecyclerViewAdapter(data = listOf<Account.SalesBalance>(), registrator = { BalanceViewHolder(it) })

        with(binding) {
            axsSalesBalancesList.adapter = balancesAdapter
            axsSalesBalancesList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            axsSalesBalancesList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

            // The banner is only configured here and stays hidden; the observer decides when it
            // appears.
            axsSalesBalancesBanner.message(
                AXSBanner.Type.Warning, getString(R.string.axs_app_unknown_error_action_retry)
            ).button(R.string.axs_app_error_reload) {
                // Hidden before reloading, so that if the reload again leaves a null balance, the
                // observer can show the banner once loading finishes.
                axsSalesBalancesBanner.hide()
                model.reload()
            }
        }

        model.balances.observe(viewLifecycleOwner) {
            balancesAdapter.setData(it.data)
            // setData swaps the whole list, so every row is redrawn with no diffing.
            balancesAdapter.notifyDataSetChanged()

            // Skipped while loading, because a null balance then just means the value is still
            // pending; for example, three rows with one null after loading shows the banner. This
            // block only shows the banner, and only the reload button hides it.
            if (!it.isLoading) {
                val hasProblems = it.data.any { row -> row.balance == null }
                if (hasProblems) binding.axsSalesBalancesBanner.show()
            }
        }
    }

    /**
     * An inner class so that rows can reach the fragment's model, getString and rawNavController.
     */
    inner class BalanceViewHolder(parent: ViewGroup) :
        SimpleViewHolder<Account.SalesBalance>(R.layout.axs_account_bank_sales_balances_list_item, parent) {

        private val binding: AxsAccountBankSalesBalancesListItemBinding =
            AxsAccountBankSalesBalancesListItemBinding.bind(itemView)

        override fun bind(item: Account.SalesBalance) {
            // Shimmers only while the row has no balance and the model is still loading; a balance
            // that is still null after loading shows a blank amount and no shimmer.
            binding.axsListItemSaleBalancesShimmer.setEffectEnabled(item.balance == null && model.balances.isLoading)
            // Any region other than UK, US or CA gets no title.
            binding.axsListItemSaleBalancesTitle.text = when (item.user.region) {
                AXSRegionData.UK -> getString(R.string.axs_shared_account_sales_balance_account_uk_label)
                AXSRegionData.US -> getString(R.string.axs_shared_account_sales_balance_account_us_label)
                AXSRegionData.CA -> getString(R.string.axs_shared_account_sales_balance_account_canada_label)
                else -> null
            }
            if (item.balance != null) {
                binding.axsListItemSaleBalancesAmount.text = item.user.region.getCurrencyFormat().format(item.balance!!)
            } else {
                binding.axsListItemSaleBalancesAmount.text = null
            }
        }

        init {
            // The listener is set once per holder but reads itemData at click time, so a recycled
            // holder navigates with its current row, and a holder with no bound item does nothing.
            binding.axsListItemSaleBalancesRoot.setOnClickListener {
                itemData?.let {
                    val directions = SalesBalancesListFragmentDirections.actionAxsSalesBalancesListToSalesBalance(
                        flashMemberId = it.user.memberId,
                        region = it.user.region
                    )
                    rawNavController.navigate(directions)
                }
            }
        }
    }
}
