package com.belrelia.sdk.ui.template.social

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belrelia.sdk.ui.R

/**
 * Stand-in for the Blizzard web sign-in: its pages are not reachable here, so the dialog says so and
 * closes with that as the error.
 */
class BlizzardDialog : DialogFragment() {

    data class Result(val token: String?, val redirectUrl: String?, val error: String?)

    private var callback: ((BlizzardDialog, Result?) -> Unit)? = null

    fun show(manager: FragmentManager, callback: (BlizzardDialog, Result?) -> Unit) {
        this.callback = callback
        show(manager, "blizzard")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.axs_social_sign_in_unavailable)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.invoke(this, Result(null, null, getString(R.string.axs_social_sign_in_unavailable)))
    }
}
