/*
 * Handles a tap on the transfer action: permitted accounts start the transfer through the view
 * model, and others get an alert whose confirm button leads to account confirmation.
 */
package com.belrelia.sdk.ui.template.tickets.details

import android.app.AlertDialog
import android.view.View
import com.belrelia.sdk.ui.R

/**
 * The view is public because AccountConfirmationListener reaches the view model through it.
 */
internal class TransferClickHandler(
    val view: AXSMobileIdTicketDetailsView
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (view.model.isTicketOperationsAllowedForAccount()) {
            view.model.transferClick()
        } else {
            AlertDialog.Builder(view.context, R.style.Axs_Theme_Light_AlertDialog)
                .setTitle(R.string.axs_ticket_detail_temp_account_alert_transfer_header)
                .setMessage(R.string.axs_ticket_detail_temp_account_alert_body)
                .setPositiveButton(R.string.axs_ticket_detail_temp_account_alert_btn_positive,
                    AccountConfirmationListener(this))
                .setNegativeButton(R.string.axs_ticket_detail_temp_account_alert_btn_negative,
                    TransferAlertDismissListener
                ).show()
        }
        // This call sits outside the if/else, so the transfer event is recorded in both cases.
        view.trackEvent(
            "ticketBarcodeTransfer",
            TransferTicketCountMapper
        )
    }
}
