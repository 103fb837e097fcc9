package com.belrelia.sdk.ui.content.account.bank.balances

import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment

/** The sales balances screen: its layout under the toolbar. */
internal object SalesBalancesListConfigurer : (BaseFragment.ScreenConfig) -> Unit {
    override fun invoke(config: BaseFragment.ScreenConfig) {
        config.layout = R.layout.axs_account_bank_sales_balances_list_fragment
    }
}
