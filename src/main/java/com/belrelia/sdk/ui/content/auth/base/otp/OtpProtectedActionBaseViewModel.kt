package com.belrelia.sdk.ui.content.auth.base.otp

import com.belrelia.sdk.models.AXSOtpType
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.usecases.base.UseCase

/**
 * The model of an action the API lets through only with a fresh one-time-password cookie: its
 * [state] tells whether it went through, needs the code first, or failed.
 */
abstract class OtpProtectedActionBaseViewModel : BaseViewModel() {

    sealed class State {
        object OperationSucceeded : State()
        data class OtpRequired(val type: AXSOtpType) : State()
        data class OperationFailed(val error: String?) : State()
    }

    val state = LoadableLiveData<State>(null)

    protected fun handleProtectedOperationResult(result: UseCase.Result<*>): State {
        val error = result.error ?: return State.OperationSucceeded
        return if (error.error.code == OTP_REQUIRED_CODE) State.OtpRequired(AXSOtpType.ProtectedAction) else State.OperationFailed(error.message)
    }

    private companion object {
        /** The API refuses a protected action without a valid cookie as forbidden. */
        const val OTP_REQUIRED_CODE = 403
    }
}
