/*
 * Shows the marketing consent step. The checkbox mirrors and writes the view model's accepted
 * value. The description with its links appears once legals load, and the continue button submits.
 * When submitting ends, the result goes to the view model's processAuthResult, which moves the
 * sign-in on.
 */
package com.belrelia.sdk.ui.content.auth.signup.gdpr

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.observeLater
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrInvisible
import com.belrelia.sdk.ui.base.utils.ext.setWithUrlHandling
import com.belrelia.sdk.ui.content.auth.base.AuthStepFragment
import com.belrelia.sdk.ui.content.auth.signup.gdprUrlHandler
import com.belrelia.sdk.ui.databinding.AxsAuthIncludeGdprBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The marketing consent step of a sign-in: the privacy terms, the answer, then the flow goes on. */
class GDPRAgreementFragment : AuthStepFragment<ViewBinding>() {
    private val model: GDPRAgreementViewModel by viewModel()

    override val authStepViewModel: GDPRAgreementViewModel get() = model

    init {
        configureFragment { layout = R.layout.axs_auth_gdpr_fragment }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gdprBinding = AxsAuthIncludeGdprBinding.bind(view)
        val next = view.findViewById<View>(R.id.axsGdprContinueBtn)
        // Set before the listener is attached, so restoring the saved answer does not echo back
        // into the model.
        gdprBinding.axsGdprAcceptedCheckbox.isChecked = model.accepted.value == true
        gdprBinding.axsGdprAcceptedCheckbox.setOnCheckedChangeListener { _, isChecked -> model.accepted.value = isChecked }
        model.legals.observe(viewLifecycleOwner) { state ->
            next.isEnabled = !state.isLoading && state.data != null
            state.data?.let {
                gdprBinding.axsGdprDescription.setWithUrlHandling(
                    this, getString(R.string.axs_gdpr_agreement_description, AXSSDK.config.webUrl, it.privacyUrl), gdprUrlHandler(this)
                )
            }
        }
        next.setOnClickListener { model.submit() }
        // While the submit runs, continue is hidden, so a second tap cannot start another submit.
        model.loader.observeLater(viewLifecycleOwner) { state ->
            next.makeVisibleOrInvisible(!state.isLoading)
            // Only a finished load that carries a result moves the flow on.
            if (!state.isLoading) state.data?.let(model::processAuthResult)
        }
    }
}
