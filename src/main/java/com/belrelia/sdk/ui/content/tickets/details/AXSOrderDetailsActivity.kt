/*
 * Starts the order-details graph. getIntent passes only the order's id, packed as
 * OrderDetailsFragment navigation arguments, rather than the whole order.
 */
package com.belrelia.sdk.ui.content.tickets.details

import android.content.Context
import android.content.Intent

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.integration.AXSIntegrationActivity

internal class AXSOrderDetailsActivity : AXSIntegrationActivity(R.navigation.axs_order_details) {
    companion object {
        fun getIntent(
            context: Context,
            order: AXSOrder,
        ): Intent =
            Intent(context, AXSOrderDetailsActivity::class.java).putExtras(OrderDetailsFragmentArgs(order.id).toBundle())
    }
}
