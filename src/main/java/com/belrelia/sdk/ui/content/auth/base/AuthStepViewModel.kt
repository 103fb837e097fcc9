package com.belrelia.sdk.ui.content.auth.base

import com.belrelia.sdk.api.models.user.auth.AXSAuthRequirement
import com.belrelia.sdk.api.models.user.auth.AXSSignInError
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.AppLiveData
import com.belrelia.sdk.usecases.user.auth.AuthFlow

/**
 * This is a base authorization view model, which is aimed to perform particular authorization
 * step depending on the current user's needs.
 */
abstract class AuthStepViewModel : BaseViewModel() {

    companion object {
        /**
         * When several requirements are pending, the one earliest in this list is handled first.
         * For example, with Otp and MarketingConsent both pending, the OTP screen comes before
         * consent.
         */
        private val REQUIREMENTS_PRIORITY = listOf(
            AXSAuthRequirement.VerifyEmail,
            AXSAuthRequirement.Otp,
            AXSAuthRequirement.Migration,
            AXSAuthRequirement.UpdatePassword,
            AXSAuthRequirement.MarketingConsent,
            AXSAuthRequirement.CorrectEmail
        )
    }

    /**
     * This field provides an instance of [AuthFlow], which manages current authorization process.
     */
    abstract val authFlow: AuthFlow

    /**
     * Represents current auth process result.
     */
    val authResult = AppLiveData<AuthResult>(null)

    /**
     * Translates and stores new auth result to the [authResult] field.
     */
    fun processAuthResult(result: AuthFlow.Result) {
        // An in-progress status with none of the listed requirements pending stores null here.
        this.authResult.value = when (result.status) {
            AuthFlow.Status.Error -> AuthResult.Error(result.error?.error as? AXSSignInError)
            AuthFlow.Status.Authenticated -> AuthResult.Authenticated
            AuthFlow.Status.InProgress -> processInProgressState()
        }
    }

    /**
     * Returns null when requirements is empty or holds only requirements outside the priority
     * list.
     */
    private fun processInProgressState(): AuthResult.InProgress? {
        REQUIREMENTS_PRIORITY.forEach {
            if (authFlow.requirements.contains(it)) return AuthResult.InProgress(it)
        }
        return null
    }

    /**
     * Runs call on the current flow and reports, as the second field, whether requirement is gone
     * from the flow's requirements afterwards; true means this step is done.
     */
    suspend fun updateRequirement(
        requirement: AXSAuthRequirement,
        call: suspend (AuthFlow) -> AuthFlow.RequirementResult
    ): AuthFlow.RequirementResult {
        val flow = authFlow
        // The check below runs only after call completes, so it sees any requirements that call
        // changed.
        val result = call(flow)
        return AuthFlow.RequirementResult(
            result.result,
            !authFlow.requirements.contains(requirement)
        )
    }

    /**
     * Represents current authorization process result.
     */
    sealed class AuthResult {

        /**
         * Represents unexpected error, which prevents user from authorization.
         * @param error which provides the error info.
         */
        data class Error(val error: AXSSignInError?) : AuthResult()

        /**
         * Represents complete authorization flow and appeared when user is permitted to use API.
         */
        object Authenticated : AuthResult()

        /**
         * Represents authorization flow, which is still in progress.
         * @param currentRequirement provides a next step in the authorization process.
         */
        data class InProgress(val currentRequirement: AXSAuthRequirement) : AuthResult()
    }
}
