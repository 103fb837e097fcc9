/*
 * Holds the two password fields for the signed-in account and, after each edit, recomputes which
 * PasswordRequirement rules they pass. The form counts as ready when every rule passes. save sends
 * the new password and publishes Success or Error in createState.
 */
package com.belrelia.sdk.ui.content.account.info.password.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.AppLiveData
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.ui.content.auth.base.PasswordRequirement
import com.belrelia.sdk.usecases.user.profile.CreateNewPassword
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile

/**
 * A password for the signed-in account that has none: the two fields, the rules they meet, and
 * the save.
 */
class CreatePasswordViewModel(
    getCurrentUserProfile: GetCurrentUserProfile,
    private val createNewPassword: CreateNewPassword
) : BaseViewModel() {

    sealed class Result {
        object Success : Result()
        object Error : Result()
    }

    /**
     * This must be created only while a user is signed in; with no profile, `!!` throws during
     * construction.
     */
    val user: AXSUserProfile = getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile!!

    /**
     * The private setter means every change goes through setNewPassword or setRepeatPassword,
     * which rerun check().
     */
    var newPassword: String = ""
        private set
    var repeatPassword: String = ""
        private set

    val passedRequirements: AppLiveData<Set<PasswordRequirement>> = AppLiveData(emptySet())
    /**
     * The initial value is null until the first save.
     */
    val createState: LoadableLiveData<Result> = LoadableLiveData(null)

    fun setNewPassword(password: String) {
        newPassword = password
        check()
    }

    fun setRepeatPassword(password: String) {
        repeatPassword = password
        check()
    }

    /** Ready once every rule is met. */
    fun isFormReady(): LiveData<Boolean> =
        Transformations.map(passedRequirements) { it.size == PasswordRequirement.values().size }

    fun save() {
        createState.load(scope) {
            // Any error from the use case becomes Error; otherwise the result is Success.
            if (createNewPassword(CreateNewPassword.Request(newPassword)).error == null) Result.Success else Result.Error
        }
    }

    private fun check() {
        // Worked example: "Abcdefg1" typed in both fields passes all five rules, while "abc" with
        // an empty repeat passes only Lowercase.
        passedRequirements.value = PasswordRequirement.values().filter {
            when (it) {
                PasswordRequirement.Uppercase -> newPassword.any(Char::isUpperCase)
                PasswordRequirement.Lowercase -> newPassword.any(Char::isLowerCase)
                PasswordRequirement.Number -> newPassword.any(Char::isDigit)
                PasswordRequirement.Length -> newPassword.length >= MIN_LENGTH
                // Requiring a non-empty password keeps two empty fields from counting as a match.
                PasswordRequirement.Match -> newPassword.isNotEmpty() && newPassword == repeatPassword
            }
        }.toSet()
    }

    companion object {
        /**
         * For example, "Abcdef1" has 7 characters and fails Length, and one more character makes
         * it pass.
         */
        private const val MIN_LENGTH = 8
    }
}
