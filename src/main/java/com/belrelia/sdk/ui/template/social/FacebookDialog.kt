package com.belrelia.sdk.ui.template.social

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belrelia.sdk.ui.R

/**
 * Stand-in for the Facebook login: no Facebook app or account is reachable here, so the dialog
 * says so and closes without a result.
 */
class FacebookDialog : DialogFragment() {

    data class Result(val token: String, val userId: String)

    private var callback: ((FacebookDialog, Result?) -> Unit)? = null

    fun show(manager: FragmentManager, callback: (FacebookDialog, Result?) -> Unit) {
        this.callback = callback
        show(manager, "facebook")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.axs_social_sign_in_unavailable)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.invoke(this, null)
    }
}
