/*
 * Reuses the create-password screen with its fields and requirement checks, but replaces the save
 * click with ChangePasswordViewModel.save, passing the new password held by the inherited
 * createPasswordModel. The change model's state drives the base screen's loading and error
 * display, and the screen goes back once a save succeeds.
 */
package com.belrelia.sdk.ui.content.account.info.password.change

import android.os.Bundle
import android.view.View
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.observeLater
import com.belrelia.sdk.ui.content.account.info.password.create.CreatePasswordFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The create-password form (the same rules) saving the new password over the old one, then back
 * to the account info.
 */
internal class ChangePasswordFragment : CreatePasswordFragment() {

    private val model: ChangePasswordViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated, so this listener replaces any listener the base
        // screen set on the same button.
        binding.axsCreatePasswordSaveBtn.setOnClickListener { model.save(createPasswordModel.newPassword) }
        model.state.observeLater(viewLifecycleOwner) { result ->
            applyLoadingState(result.isLoading)
            // An error shows only for a finished save that returned false. A null result, when
            // nothing has been saved yet, shows none.
            applyErrorState(if (!result.isLoading && result.data == false) getString(R.string.axs_app_unknown_error_action_retry) else null)
            if (!result.isLoading && result.data == true) navigateUp()
        }
    }
}
