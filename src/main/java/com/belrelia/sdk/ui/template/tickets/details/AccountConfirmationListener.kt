/*
 * Dialog click listener that opens account confirmation through the transfer handler's view model.
 */
package com.belrelia.sdk.ui.template.tickets.details

import android.content.DialogInterface

internal class AccountConfirmationListener(
    private val handler: TransferClickHandler
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        handler.view.model.navigateToAccountConfirmation()
    }
}
