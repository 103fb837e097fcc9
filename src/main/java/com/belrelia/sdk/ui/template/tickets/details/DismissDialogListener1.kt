/*
 * Dialog button listener that closes the dialog, whatever button index it receives.
 */
package com.belrelia.sdk.ui.template.tickets.details

import android.content.DialogInterface

internal object DismissDialogListener1 : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
