package com.belrelia.sdk.ui.template.tickets.details

import android.content.DialogInterface

internal class SellConfirmationListener(
    private val handler: SellClickHandler
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        // The positive button of the temporary-account sell alert opens account confirmation.
        handler.view.model.navigateToAccountConfirmation()
    }
}
