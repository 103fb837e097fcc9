package com.belrelia.sdk.ui.content.auth.partner

import com.belrelia.sdk.ui.content.auth.base.AuthStepViewModel
import com.belrelia.sdk.usecases.user.auth.AuthFlow

/** The step telling a partner account's user to sign in with a correct e-mail next time. */
class PartnerSignInViewModel(override val authFlow: AuthFlow) : AuthStepViewModel()
