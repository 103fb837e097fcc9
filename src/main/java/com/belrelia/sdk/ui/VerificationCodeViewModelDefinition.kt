/*
 * Builds VerificationCodeViewModel as a Koin definition, visible only inside its module, from four
 * positional caller values and three scope dependencies for submitting codes, requesting OTPs and
 * reading time.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSOtpMode
import com.belrelia.sdk.models.AXSOtpType
import com.belrelia.sdk.ui.content.auth.otp.verification.PhoneNumberOptions
import com.belrelia.sdk.ui.content.auth.otp.verification.VerificationCodeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VerificationCodeViewModelDefinition :
    Function2<Scope, DefinitionParameters, VerificationCodeViewModel> {
    /**
     * Positions are fixed: 0 is the OTP type, 1 the access token, 2 the OTP mode and 3 the
     * PhoneNumberOptions, so passing them in another order mismatches the expected types.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): VerificationCodeViewModel =
        VerificationCodeViewModel(
            type = parameters.elementAt(0, AXSOtpType::class),
            token = parameters.elementAt(1, AXSAccessToken::class),
            mode = parameters.elementAt(2, AXSOtpMode::class),
            options = parameters.elementAt(3, PhoneNumberOptions::class),
            submitVerificationCode = scope.get(),
            requestOtp = scope.get(),
            timeProvider = scope.get(),
        )
}
