/*
 * Handles a tap on the sell action: accounts allowed to run ticket operations go straight to the
 * view's sell flow, while others see an alert with a confirm button and a dismiss button.
 */
package com.belrelia.sdk.ui.template.tickets.details

import android.app.AlertDialog
import android.view.View
import com.belrelia.sdk.ui.R

internal class SellClickHandler(
    val view: AXSMobileIdTicketDetailsView
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (view.model.isTicketOperationsAllowedForAccount()) {
            view.onSellClick()
        } else {
            AlertDialog.Builder(view.context, R.style.Axs_Theme_Light_AlertDialog)
                .setTitle(R.string.axs_ticket_detail_temp_account_alert_sell_header)
                .setMessage(R.string.axs_ticket_detail_temp_account_alert_body)
                .setPositiveButton(R.string.axs_ticket_detail_temp_account_alert_btn_positive,
                    SellConfirmationListener(this))
                .setNegativeButton(R.string.axs_ticket_detail_temp_account_alert_btn_negative,
                    SellAlertDismissListener
                ).show()
        }
        // This call sits outside the if/else, so the sell event is recorded even when only the
        // alert is shown.
        view.trackEvent(
            "ticketBarcodeSell",
            SellTicketCountMapper
        )
    }
}
