/*
 * Registers the auth screens' ViewModels as Koin viewModel definitions in a module supplied by the
 * caller. Some are built inline, where each get() resolves a constructor argument by type from the
 * container when the ViewModel is created. The rest pass the current scope and the injection-time
 * parameters to a matching Definition function. Nothing is built at registration, because each
 * lambda runs only when its ViewModel is requested.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.content.auth.AuthViewModel
import com.belrelia.sdk.ui.content.auth.SharedAuthViewModel
import com.belrelia.sdk.ui.content.auth.newpassword.NewPasswordViewModel
import com.belrelia.sdk.ui.content.auth.otp.entry.OtpEntryViewModel
import com.belrelia.sdk.ui.content.auth.otp.gate.OtpGateViewModel
import com.belrelia.sdk.ui.content.auth.otp.phone.PhoneNumberViewModel
import com.belrelia.sdk.ui.content.auth.otp.verification.VerificationCodeViewModel
import com.belrelia.sdk.ui.content.auth.partner.PartnerSignInViewModel
import com.belrelia.sdk.ui.content.auth.signin.SignInViewModel
import com.belrelia.sdk.ui.content.auth.signin.password.ForgotPasswordViewModel
import com.belrelia.sdk.ui.content.auth.signup.SignUpViewModel
import com.belrelia.sdk.ui.content.auth.signup.gdpr.GDPRAgreementViewModel
import com.belrelia.sdk.ui.content.auth.unverified.UnverifiedEmailViewModel
import com.belrelia.sdk.ui.content.auth.unverified.entry.UnverifiedEmailEntryViewModel
import com.belrelia.sdk.ui.content.auth.verify.VerifyAccountViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Sets up all auth-related ViewModels for the UI module.
 */
internal object SdkUiAuthModuleInit {

    /**
     * This adds definitions to the given module, so it must run before that module is loaded for
     * them to be found.
     */
    operator fun invoke(module: Module) {
        with(module) {
            viewModel { SharedAuthViewModel(get(), get()) }
            // Here this is the resolving Scope and it holds the DefinitionParameters given at
            // injection; both are passed on as they are.
            viewModel { AuthViewModelDefinition(this, it) }
            viewModel { SignInViewModelDefinition(this, it) }
            viewModel { SignUpViewModelDefinition(this, it) }
            viewModel { ForgotPasswordViewModelDefinition(this, it) }
            viewModel { NewPasswordViewModel(get()) }
            viewModel { PartnerSignInViewModel(get()) }
            // Each of the four get() calls takes its type from its constructor parameter's
            // position, so each of those types needs a registered definition.
            viewModel { GDPRAgreementViewModel(get(), get(), get(), get()) }
            viewModel { UnverifiedEmailEntryViewModel(get(), get()) }
            viewModel { UnverifiedEmailViewModelDefinition(this, it) }
            viewModel { VerifyAccountViewModelDefinition(this, it) }
            viewModel { OtpEntryViewModelDefinition(this, it) }
            viewModel { OtpGateViewModelDefinition(this, it) }
            viewModel { PhoneNumberViewModelDefinition(this, it) }
            viewModel { VerificationCodeViewModelDefinition(this, it) }
        }
    }
}
