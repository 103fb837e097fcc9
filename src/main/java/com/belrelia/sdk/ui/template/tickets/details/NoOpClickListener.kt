/*
 * Dialog button listener that does nothing, so pressing the button has no effect beyond the
 * dialog's own handling.
 */
package com.belrelia.sdk.ui.template.tickets.details

import android.content.DialogInterface

internal object NoOpClickListener : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        // Intentionally does nothing
    }
}
