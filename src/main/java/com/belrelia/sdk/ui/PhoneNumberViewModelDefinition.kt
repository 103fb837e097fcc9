/*
 * Builds PhoneNumberViewModel as a Koin definition, combining four values from the caller with the
 * OTP request and time provider dependencies resolved from the scope.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSAccountPhoneNumber
import com.belrelia.sdk.ui.content.auth.otp.phone.PhoneNumberViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PhoneNumberViewModelDefinition : Function2<Scope, DefinitionParameters, PhoneNumberViewModel> {
    /**
     * The values are read by position, so callers must pass the token, email address,
     * reset-password flag and phone number in this order.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): PhoneNumberViewModel =
        PhoneNumberViewModel(
            accessToken = parameters.elementAt(0, AXSAccessToken::class),
            emailAddress = parameters.elementAt(1, String::class),
            isResetPasswordFlow = parameters.elementAt(2, Boolean::class),
            phoneNumber = parameters.elementAt(3, AXSAccountPhoneNumber::class),
            requestOtp = scope.get(),
            timeProvider = scope.get(),
        )
}
