/*
 * Callback that sets a view's activated flag and ignores the position argument.
 */
package com.belrelia.sdk.ui.template.tickets.details

import android.view.View

internal object ActivatedStateSetter : (View, Int, Boolean) -> Unit {
    override fun invoke(v: View, position: Int, activated: Boolean) {
        v.isActivated = activated
    }
}
