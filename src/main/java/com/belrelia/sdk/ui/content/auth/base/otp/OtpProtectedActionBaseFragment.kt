package com.belrelia.sdk.ui.content.auth.base.otp

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.models.AXSOtpType
import com.belrelia.sdk.ui.base.template.BaseFragment

/**
 * A screen of an action protected by a one-time password: when the action needs the code, the
 * screen goes to the OTP screen ([goToOtp]), whose result (the cookie) retries the action.
 */
abstract class OtpProtectedActionBaseFragment<B : ViewBinding, VM : OtpProtectedActionBaseViewModel> : BaseFragment<B>() {

    abstract val model: VM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentResultListener(KEY_RESULT) { _, bundle -> onOtpCookieReceived(bundle.getString(KEY_COOKIE)) }
    }

    protected fun applyOperationState(state: OtpProtectedActionBaseViewModel.State?) {
        when (state) {
            OtpProtectedActionBaseViewModel.State.OperationSucceeded -> onOperationSucceeded()
            is OtpProtectedActionBaseViewModel.State.OtpRequired -> goToOtp(state.type)
            is OtpProtectedActionBaseViewModel.State.OperationFailed -> onOperationFailed(state.error)
            null -> Unit
        }
    }

    open fun retryOperationWithOtp(otpCookie: String?) {}

    open fun goToOtp(type: AXSOtpType) {}

    open fun onOperationSucceeded() {}

    open fun onOperationFailed(error: String?) {}

    /** A null cookie: the user left the OTP screen without a code. */
    open fun onOtpCookieReceived(otpCookie: String?) {
        if (otpCookie != null) retryOperationWithOtp(otpCookie)
    }

    companion object {
        const val KEY_RESULT = "com.belrelia.sdk.auth.otp.protected_action"
        const val KEY_COOKIE = "$KEY_RESULT.cookie"
    }
}
