/*
 * Builds the argument-free action from the create-password screen back to account info.
 */
package com.belrelia.sdk.ui.content.account.info.password.create

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belrelia.sdk.ui.R

class CreatePasswordFragmentDirections private constructor() {
    companion object {
        fun actionAxsCreatePasswordBackToAccountInfo(): NavDirections =
            ActionOnlyNavDirections(R.id.action_axs_create_password_back_to_account_info)
    }
}
