/*
 * Provides the one global action of the my-account graph. It passes an AXSAccountNotification to
 * the destination as a Serializable argument.
 */
package com.belrelia.sdk.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrelia.sdk.ui.content.account.AXSAccountNotification

/**
 * The global actions of the axs_my_account graph.
 */
class AxsMyAccountDirections private constructor() {

    private data class ActionAxsGlobalBackToMyAccount(val notification: AXSAccountNotification) : NavDirections {
        override fun getActionId(): Int = R.id.action_axs_global_back_to_my_account

        override fun getArguments(): Bundle = Bundle().apply { putSerializable("notification", notification) }
    }

    companion object {
        /**
         * Defaults to AXSAccountNotification.None, so callers with nothing to report still pass a
         * value.
         */
        fun actionAxsGlobalBackToMyAccount(notification: AXSAccountNotification = AXSAccountNotification.None): NavDirections =
            ActionAxsGlobalBackToMyAccount(notification)
    }
}
