package com.belrelia.sdk.ui.content.auth.otp.gate

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.observeLater
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The start of the one-time-code step of a protected action: reloads the signed-in user's profile,
 * whose token the code is asked and sent with, then goes on to the phone the code goes to. Its
 * arguments (the OTP type) go along.
 */
internal class OtpGateFragment : BaseFragment<ViewBinding>() {
    private val model: OtpGateViewModel by sharedViewModel()

    init {
        configureFragment { layout = R.layout.axs_auth_otp_gate_fragment }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model.profile.observeLater(viewLifecycleOwner) { state ->
            if (!state.isLoading && state.data != null) {
                rawNavController.navigate(R.id.action_axs_otp_gate_to_phone_number, arguments)
            }
        }
        if (savedInstanceState == null) model.reload()
    }
}
