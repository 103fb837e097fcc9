/*
 * Closes the dialog it is set on, whichever button was pressed.
 */
package com.belrelia.sdk.ui.template.tickets.details

import android.content.DialogInterface

/**
 * Holds no state, so one instance can serve several alerts.
 */
internal object TransferAlertDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
