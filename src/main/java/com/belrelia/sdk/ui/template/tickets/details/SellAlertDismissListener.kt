package com.belrelia.sdk.ui.template.tickets.details

import android.content.DialogInterface

internal object SellAlertDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // The negative button of the sell alert only closes the dialog.
        di.dismiss()
    }
}
