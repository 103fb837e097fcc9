package com.belrelia.sdk.ui.content.account.info.password.change

import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.usecases.user.profile.ChangePassword

/**
 * Saves a new password of the signed-in account; [state] holds whether the last save succeeded.
 */
class ChangePasswordViewModel(private val changePassword: ChangePassword) : BaseViewModel() {

    val state: LoadableLiveData<Boolean> = LoadableLiveData(null)

    fun save(newPassword: String) {
        state.load(scope) { changePassword(ChangePassword.Request(newPassword)).error == null }
    }
}
