/*
 * Holds the two typed passwords and recomputes the rules they meet through [check] after each
 * change. [isFormReady] follows that set, and [save] sends the first password to
 * authFlow.updatePassword and exposes the result through [loader].
 */
package com.belrelia.sdk.ui.content.auth.newpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.belrelia.sdk.ui.base.utils.AppLiveData
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.ui.content.auth.base.AuthStepViewModel
import com.belrelia.sdk.ui.content.auth.base.PasswordRequirement
import com.belrelia.sdk.ui.content.auth.base.passedPasswordRequirements
import com.belrelia.sdk.usecases.user.auth.AuthFlow

/** The step of a sign-in whose password must be renewed: the new one, typed twice, meeting every rule. */
class NewPasswordViewModel(override val authFlow: AuthFlow) : AuthStepViewModel() {

    val newPassword = AppLiveData("")
    val repeatPassword = AppLiveData("")
    val passedRequirements: AppLiveData<Set<PasswordRequirement>> = AppLiveData(emptySet())
    /**
     * True only when all five rules pass. For example, "Abcdefg1" typed twice meets 5 of 5; with a
     * different repeat it meets 4, so the form is not ready.
     */
    val isFormReady: LiveData<Boolean> =
        Transformations.map(passedRequirements) { it.size == PasswordRequirement.values().size }
    val loader = LoadableLiveData<AuthFlow.Result>(null)

    fun setNewPassword(password: String) {
        newPassword.value = password
        check()
    }

    fun setRepeatPassword(password: String) {
        repeatPassword.value = password
        check()
    }

    fun save() {
        // Does nothing if the value is null, although it starts as "" and the setters only store
        // Strings.
        val password = newPassword.value ?: return
        loader.load(scope) { authFlow.updatePassword(password).result }
    }

    private fun check() {
        // The repeat is always passed, so the Match rule is always checked on this screen.
        passedRequirements.value = passedPasswordRequirements(newPassword.value ?: "", repeatPassword.value ?: "")
    }
}
