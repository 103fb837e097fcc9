package com.belrelia.sdk.ui.content.auth.signup

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.getNavController
import com.belrelia.sdk.ui.content.auth.base.PasswordRequirement
import com.belrelia.sdk.ui.content.auth.signin.SignInContentTouchListener
import com.belrelia.sdk.ui.databinding.AxsAuthPasswordRequirementsIncludeBinding

internal val signUpFragmentConfigurer: BaseFragment.ScreenConfig.() -> Unit = {
    layout = R.layout.axs_auth_signup_fragment
}

/** As on sign-in: a touch outside the fields hides the keyboard. */
internal val signUpTouchListener: View.OnTouchListener = SignInContentTouchListener

/** Opens a link of the GDPR text (the privacy policy) in the web page screen. */
internal fun gdprUrlHandler(fragment: Fragment): (String) -> Unit = { url ->
    fragment.getNavController().navigate(
        SignUpFragmentDirections.actionAxsSignUpToWebPage(url, fragment.getString(R.string.axs_gdpr_privacy_policy_title))
    )
}

/** Ticks (activates) each rule the password meets. */
internal fun AxsAuthPasswordRequirementsIncludeBinding.passedRequirementsObserver() = Observer<Set<PasswordRequirement>> { passed ->
    axsPasswordRequirementUppercase.isActivated = PasswordRequirement.Uppercase in passed
    axsPasswordRequirementLowercase.isActivated = PasswordRequirement.Lowercase in passed
    axsPasswordRequirementNumber.isActivated = PasswordRequirement.Number in passed
    axsPasswordRequirementLength.isActivated = PasswordRequirement.Length in passed
}
